/*
 * Text field that keeps inserted labels (RObject entries whose text is wrapped in its rule string
 * on both sides) ahead of free text, colours each label and treats it as one unit for cursor moves
 * and deletion. setObject wraps a label, inserts it after the last tracked one and adds it to
 * mRObjectsList. After each edit, the TextWatcher calls refreshEditTextUI, which re-colours labels
 * still in the text and drops those that are gone. The key listener turns the first delete press
 * inside a label into a highlighted selection, and onSelectionChanged clears stale highlights and
 * pushes the cursor out of labels. Several methods find the end of the label run by chaining
 * indexOf from each label's end to the next, so they rely on labels standing in the text in list
 * order.
 */
package com.taltalio.zjyd_android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class REditText extends AppCompatEditText {

    private final String TAG = "REditText";

    private static final int FOREGROUND_COLOR = Color.parseColor("#3A89FD");
    private static final int BACKGROUND_COLOR = Color.parseColor("#803A89FD");

    private boolean isCall;
    private String oldTxt;

    private int mForegroundColor = FOREGROUND_COLOR;
    private int mBackgroundColor = BACKGROUND_COLOR;

    /**
     * Labels in insertion order, each holding the wrapped text made by setObject; getObjects2
     * hands out this same list, so changes made through it change what the field treats as labels.
     */
    private List<RObject> mRObjectsList = new ArrayList<>();

    /**
     * Free text after the labels, updated only by getObjectsLength and returned by getLiveTitle.
     */
    private String liveTitle = "";


    public REditText(Context context) {
        this(context, null);
    }

    public REditText(Context context, AttributeSet attrs) {

        super(context, attrs);

        // Background and foreground colours are read by position 0 and 1 in the REditText
        // styleable array, falling back to the class defaults when an attribute is absent; the
        // array is recycled once both values are copied into fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.REditText);
        mBackgroundColor = typedArray.getColor(0, BACKGROUND_COLOR);
        mForegroundColor = typedArray.getColor(1, FOREGROUND_COLOR);

        typedArray.recycle();

        // The listeners are installed only after the colours are set, since the refresh they
        // trigger uses those colours.
        initView();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Field initializers run only after the superclass constructor returns, so a call made
        // during that construction would see a null list, which the check below tolerates.
        super.onSelectionChanged(selStart, selEnd);

        if (mRObjectsList == null || mRObjectsList.size() == 0) {
            return;
        }
        // drop a deletion highlight that no longer matches the selection
        Editable text = getText();
        // Any background highlight whose range differs from the new selection is removed, so the
        // delete-key highlight lasts only while its label stays selected; e.g. with 0..4
        // highlighted, moving the cursor to 2 gives selection 2..2 and the span is removed.
        for (BackgroundColorSpan span : text.getSpans(0, text.length(), BackgroundColorSpan.class)) {
            if (text.getSpanStart(span) != selStart || text.getSpanEnd(span) != selEnd) {
                text.removeSpan(span);
            }
        }
        // keep the cursor from landing inside a label
        for (int i = 0; i < mRObjectsList.size(); i++) {
            String objectText = mRObjectsList.get(i).getObjectText();
            // Only the first occurrence of each label text is checked, so a label text that
            // appears twice is judged at its first copy.
            int start = getText().toString().indexOf(objectText);
            int end = start + objectText.length();
            if (start == -1) {
            } else if (selStart > start && selStart <= end) {
                setSelection(end);
            }
        }
    }

    private void initView() {

        addTextChangedListener(new TextWatcher() {
            private int mStart;
            private int mConunt;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "TextWatcher beforeTextChanged：" + s.toString());
                Log.d(TAG, "TextWatcher beforeTextChanged：start" + start);
                Log.d(TAG, "TextWatcher beforeTextChanged：after" + after);
                Log.d(TAG, "TextWatcher beforeTextChanged：count" + count);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "TextWatcher onTextChanged：" + s.toString());
                Log.d(TAG, "TextWatcher onTextChanged：start" + start);
                Log.d(TAG, "TextWatcher onTextChanged：before" + before);
                Log.d(TAG, "TextWatcher onTextChanged：count" + count);
                mStart = start;
                mConunt = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("光标位置", getSelectionStart() + "");
                // Setting spans changes no characters, so the refresh here does not fire this
                // watcher again.
                refreshEditTextUI(s.toString());
                oldTxt = s.toString();
                // The outside listener runs after the refresh, so it sees the already pruned label
                // list.
                if (getOnREditTextListener() != null) {
                    getOnREditTextListener().afterTextChanged(s);
                }
            }
        });

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == event.KEYCODE_DEL) {
                    // Only key-down is handled; key-up and other keys fall through to return false
                    // and get default handling.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        int selectionStart = getSelectionStart();
                        Log.d(TAG, "删除：当前光标位置：" + selectionStart);
                        int selectionEnd = getSelectionEnd();
                        Log.d(TAG, "删除：selectionEnd：" + selectionEnd);

                        // With a range selected, the labels whose text equals the selected text
                        // are dropped from the list, and returning false lets the default delete
                        // remove the characters.
                        if (selectionStart != selectionEnd) {

                            String tagetText = getText().toString().substring(selectionStart, selectionEnd);
                            Log.d(TAG, "删除：tagetText：" + tagetText);
                            for (int i = 0; i < mRObjectsList.size(); i++) {
                                RObject rObject = mRObjectsList.get(i);
                                if (tagetText.equals(rObject.getObjectText())) {
                                    mRObjectsList.remove(rObject);
                                }
                            }
                            return false;
                        }

                        // With a collapsed cursor, each label is searched for starting at the end
                        // of the previous one, following list order.
                        Editable etext = getText();
                        Log.d(TAG, "删除：数组大小：" + mRObjectsList.size());
                        int start = 0;
                        // first delete press on a label only selects and highlights it
                        for (int i = 0; i < mRObjectsList.size(); i++) {
                            String objectText = mRObjectsList.get(i).getObjectText();

                            start = getText().toString().indexOf(objectText, start);
                            Log.d(TAG, "删除：光标位置：" + start);
                            // A cursor after a label's first character and up to its end selects
                            // and highlights the whole label and consumes the key, so nothing is
                            // deleted; e.g. label "#ab#" at 0..4 with cursor 4 becomes selection
                            // 0..4, and the next delete press takes the range branch above. A
                            // cursor at 0 never triggers this.
                            if (start != -1 && selectionStart != 0 && selectionStart > start && selectionStart <= start + objectText.length()) {

                                setSelection(start, start + objectText.length());
                                etext.setSpan(new BackgroundColorSpan(mBackgroundColor), start, start + objectText.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                return true;
                            }
                            start += objectText.length();
                        }
                    }
                }
                return false;
            }
        });
    }

    private void refreshEditTextUI(String content) {
        // With no labels there is nothing to colour or prune; empty text means every label was
        // deleted, so the list is cleared.
        if (mRObjectsList.size() == 0) return;
        if (TextUtils.isEmpty(content)) {
            mRObjectsList.clear();
            return;
        }
        Editable etext = getText();

        Log.d(TAG, "当前内容：" + etext.toString());

        List<RObject> removeData = new ArrayList<>();

        for (int i = 0; i < mRObjectsList.size(); i++) {
            RObject rObject = mRObjectsList.get(i);
            String objectText = rObject.getObjectText();
            Log.d(TAG, "当前内容文本：" + objectText);
            int start = content.indexOf(objectText);
            Log.d(TAG, "当前内容文本下标：" + start);
            if (start != -1) {
                // EXCLUSIVE_EXCLUSIVE keeps characters typed at either edge of the label out of
                // the coloured span.
                etext.setSpan(new ForegroundColorSpan(mForegroundColor), start, start + objectText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                // Missing labels are gathered and removed after the loop, so the list is not
                // changed while it is walked by index.
                removeData.add(rObject);
            }
        }

        if (removeData.size() > 0) {

            Log.d(TAG, "清楚无效数据");
            mRObjectsList.removeAll(removeData);
        }

    }

    /**
     * 用于放置关注的人、话题
     *
     * @param object
     */
    public void setObject(RObject object) {

        if (object == null) return;
        Log.d("REditText", "getOtherTxt setObject 内容：---" + object.getObjectText() + "---");
        String ObjectRule = object.getObjectRule();
        String ObjectText = object.getObjectText();
        if (TextUtils.isEmpty(ObjectText) || TextUtils.isEmpty(ObjectRule)) return;

        Log.d("REditText", "getOtherTxt setObject 内容：2---" + ObjectText + "---");
        Log.d("REditText", "getOtherTxt setObject 规则：2---" + ObjectRule + "---");

        // The text is wrapped in the rule on both sides, e.g. rule "#" and text "topic" give
        // "#topic#", and this is stored back into the passed object, which is changed.
        ObjectText = ObjectRule + ObjectText + ObjectRule;

        Log.d("REditText", "getOtherTxt setObject 内容：3---" + ObjectText + "---");

        object.setObjectText(ObjectText);

        int lastPos = 0;

        // lastPos becomes the end of the last label found by chained search, e.g. labels "#a#" at
        // 0..3 and "#bb#" at 4..8 give 8; with no labels it stays 0 and the new label goes to the
        // start.
        for (int i = 0; i < mRObjectsList.size(); i++) {
            String objectText = mRObjectsList.get(i).getObjectText();
            int start = getText().toString().indexOf(objectText, lastPos);
            lastPos = start + objectText.length();
        }

        Log.d("REditText", "getOtherTxt setObject lastPos：" + lastPos);
        Log.d("REditText", "getOtherTxt setObject length：" + getText().toString().length());

        Editable etext = getText();
        // One space must separate the previous label from the new one: a space is appended when
        // labels end the text, inserted when the next character is not a space, and lastPos moves
        // past it; e.g. "#a# hi" gives lastPos 3, then 4, so the label goes in before "hi".
        if (lastPos != 0) {
            if (lastPos == getText().toString().length()) {
                Log.d("REditText", "getOtherTxt 1：");
                etext.insert(lastPos, " ");
                lastPos = lastPos + 1;
            } else if (lastPos < getText().toString().length()) {
                Log.d("REditText", "getOtherTxt 2：");
                String add = getText().toString().substring(lastPos, lastPos + 1);
                if (add.equals(" ")) {
                    Log.d("REditText", "getOtherTxt 3：");
                } else {
                    Log.d("REditText", "getOtherTxt 4：");
                    etext.insert(lastPos, " ");
                }
                lastPos = lastPos + 1;
            }
        }

        Log.d("REditText", "getOtherTxt setObject lastPos2：" + lastPos);
        Log.d("REditText", "getOtherTxt setObject length2：" + getText().toString().length());
        Log.d("REditText", "getOtherTxt setObject objectText：" + ObjectText.length());

        // Adding to the list before inserting the text means the refresh fired by the insert
        // already finds and colours the new label.
        mRObjectsList.add(object);

        Log.d("REditText", "getOtherTxt setObject 光标位置：" + getSelectionStart());

        if (lastPos >= 0) {
            isCall = false;

            etext.insert(lastPos, ObjectText);

            Log.d("REditText", "getOtherTxt setObject 内容：---" + getText().toString() + "---");
            Log.d("REditText", "getOtherTxt setObject 光标位置2：" + getSelectionStart());
            Log.d("REditText", "getOtherTxt setObject length3：" + getText().toString().length());

            isCall = true;

            // A space after the label keeps the free text typed next apart from it.
            etext.insert(lastPos + ObjectText.length(), " ");
            Log.d("REditText", "getOtherTxt setObject length4：" + getText().toString().length());
            setSelection(getSelectionStart());
        }
    }

    /**
     * 获取用户全部的 RObject
     *
     * @return
     */
    public List<RObject> getObjects() {
        List<RObject> data = new ArrayList<>();
        if (mRObjectsList != null && mRObjectsList.size() > 0) {
            for (int i = 0; i < mRObjectsList.size(); i++) {
                RObject rObject = mRObjectsList.get(i);
                // Copies carry the text without the rule markers that setObject wrapped it in; the
                // stored objects keep matching the labels in the field.
                String objectText = rObject.getObjectText();
                RObject copy = new RObject();
                copy.setObjectRule(rObject.getObjectRule());
                // The rule is cut from both ends, e.g. "#topic#" with rule "#" becomes "topic";
                // the copies are new objects, so editing them leaves the field's labels unchanged.
                copy.setObjectText(objectText.substring(rObject.getObjectRule().length(), objectText.length() - rObject.getObjectRule().length()));
                copy.setId(rObject.getId());
                copy.setName(rObject.getName());
                data.add(copy);
            }
        }
        return data;
    }

    /**
     * 获取用户全部的 RObject
     *
     * @return
     */
    public List<RObject> getObjects2() {
        // Returns the list the field itself uses, not a copy.
        return mRObjectsList;
    }


    /**
     * 判断下标是否在标签范围内
     *
     * @param txtLength
     * @return
     */
    public boolean isLabelRange(int txtLength) {
        // Finds the end of the label run, plus one following space, and reports whether the
        // position lies before it; e.g. "#a# hi" gives 3, then 4, so 2 is true and 4 is false.
        // With no labels the end stays 0, so any non-negative position gives false.
        int lastPos = 0;

        for (int i = 0; i < mRObjectsList.size(); i++) {
            String objectText = mRObjectsList.get(i).getObjectText();
            int start = getText().toString().indexOf(objectText, lastPos);
            lastPos = start + objectText.length();
        }

        if (lastPos != 0 && lastPos < getText().toString().length()) {
            String add = getText().toString().substring(lastPos, lastPos + 1);
            if (add.equals(" ")) {
                lastPos = lastPos + 1;
            }
        }

        if (txtLength < lastPos) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取定位文本
     */
    public String getLiveTitle() {
        return liveTitle;
    }

    public int getObjectsLength() {
        int lastPos = 0;

        for (int i = 0; i < mRObjectsList.size(); i++) {
            String objectText = mRObjectsList.get(i).getObjectText();
            int start = getText().toString().indexOf(objectText, lastPos);
            lastPos = start + objectText.length();
        }

        // The check against the text length keeps the one-character substring in range.
        if (lastPos != 0 && lastPos < getText().toString().length()) {
            String add = getText().toString().substring(lastPos, lastPos + 1);
            if (add.equals(" ")) {
                lastPos = lastPos + 1;
            }
        }

        Log.d(TAG, "数据总：" + getText().toString().length());
        Log.d(TAG, "标签长度：" + lastPos);

        // Returns the number of characters after the labels and their space, storing that text in
        // liveTitle; e.g. "#a# hi" gives end 4, returns 2 and sets liveTitle to "hi".
        if (getText().toString().length() == lastPos) {
            liveTitle = "";
            return 0;
        } else {
            liveTitle = getText().toString().substring(lastPos);
            return getText().toString().length() - lastPos;
        }


    }


    public String getOtherTxt() {
        // Returns the free text after the labels, but it may also edit the field, inserting a
        // space after the last label when none follows, which fires the watcher; e.g. "#a#hi"
        // becomes "#a# hi" and returns "hi", and "#a#" becomes "#a# " and returns "".
        int lastPos = 0;

        for (int i = 0; i < mRObjectsList.size(); i++) {
            String objectText = mRObjectsList.get(i).getObjectText();
            int start = getText().toString().indexOf(objectText, lastPos);
            lastPos = start + objectText.length();
        }
        Log.d("REditText", "getOtherTxt lastPos：" + lastPos);

        Log.d("REditText", "getOtherTxt length：" + getText().toString().length());
        if (lastPos != 0) {
            if (lastPos == getText().toString().length()) {
                Log.d("REditText", "getOtherTxt 1：");
                getText().insert(lastPos, " ");
                lastPos = lastPos + 1;
            } else if (lastPos < getText().toString().length()) {
                Log.d("REditText", "getOtherTxt 2：");
                String add = getText().toString().substring(lastPos, lastPos + 1);
                if (add.equals(" ")) {
                    Log.d("REditText", "getOtherTxt 3：");
                } else {
                    Log.d("REditText", "getOtherTxt 4：");
                    getText().insert(lastPos, " ");
                }
                lastPos = lastPos + 1;
            }
        }

        if (getText().toString().length() == lastPos) {
            Log.d("REditText", "getOtherTxt 5：");
            return "";
        } else {
            Log.d("REditText", "getOtherTxt 6：");
            return getText().toString().substring(lastPos);
        }
    }


    /*
     * 清空数据
     */
    public void clearTxt() {
        // Replacing with empty text fires the watcher, whose refresh already empties the list when
        // labels exist; the explicit clear follows either way.
        getText().replace(0, getText().toString().length(), "");
        mRObjectsList.clear();
    }

    public void insertTxt(String txt) {
        Log.d("REditText", "txt：" + txt);
        Log.d("REditText", "数据总长度：" + getText().toString().length());
        Log.d("REditText", "开始位置1：" + getSelectionStart());
        if (!EmptyUtils.isEmpty(txt)) {
            // Text goes in at the cursor and the selection is collapsed at its start afterwards;
            // nothing is inserted when EmptyUtils.isEmpty reports the text empty.
            getText().insert(getSelectionStart(), txt);
            setSelection(getSelectionStart());
        }
        Log.d("REditText", "开始位置2：" + getSelectionStart());
    }

    private OnREditTextListener onREditTextListener;

    public OnREditTextListener getOnREditTextListener() {
        return onREditTextListener;
    }

    public void setOnREditTextListener(OnREditTextListener onREditTextListener) {
        this.onREditTextListener = onREditTextListener;
    }

    /**
     * Called after each text change, once the labels have been refreshed.
     */
    public interface OnREditTextListener {
        void afterTextChanged(Editable s);
    }

}
