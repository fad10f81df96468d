#!/bin/bash
# Maven's generate-sources step for the Android parts: unpacks the AARs onto the class paths,
# runs aapt (R classes and the resource APK Robolectric reads) and aidl, and tells Robolectric
# where the manifest and the resource APK are.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
cd "$base"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/aar" \
  "$target/generated-sources/aapt" "$target/generated-sources/aidl"

runtime=$(tr ':' ' ' < "$target/aar-runtime.txt")
all=$(tr ':' ' ' < "$target/aar-all.txt")

n=0
res_dirs=()
packages=()
for aar in $all; do
  n=$((n + 1))
  name=$(basename "$aar" .aar)
  dir="$target/aar/$(printf %02d $n)-$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  out="$target/test-classes"
  case " $runtime " in *" $aar "*) out="$target/classes" ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  rm -f "$out/META-INF/MANIFEST.MF"
  case " $runtime " in *" $aar "*) ;; *) continue ;; esac
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    # aapt1 rejects a format on the android: attributes that a declare-styleable re-declares.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's/(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"/\1/g; s/(<attr[^>]*) format="[^"]*"([^>]*name="android:)/\1\2/g' {} +
    res_dirs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages+=("$pkg")
  fi
done
packages+=(com.taltalio.zjyd_base)
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.taltalio.zjyd_android$' | sort -u | paste -sd:)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/aapt" -F "$target/resources.ap_"
# The project commits its own Manifest class.
find "$target/generated-sources/aapt" -name Manifest.java -delete

for aidl_file in $(find src/main/aidl -name '*.aidl'); do
  rel=${aidl_file#src/main/aidl/}
  mkdir -p "$target/generated-sources/aidl/$(dirname "$rel")"
  aidl -Isrc/main/aidl "$aidl_file" "$target/generated-sources/aidl/${rel%.aidl}.java"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.taltalio.zjyd_android
EOF
