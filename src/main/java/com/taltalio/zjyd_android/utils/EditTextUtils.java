package com.taltalio.zjyd_android.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *Describe:EditText工具类
 */
public class EditTextUtils {
    public static String getEditTextContent(EditText editText){
        return editText.getText().toString().trim();
    }

    /**
     * 设置EditText输入最大长度
     * @param editText
     * @param maxLength
     */
    public static void setEditTextInputMaxLength(EditText editText,int maxLength){
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(new InputFilter[]{lengthFilter});
    }

    /**
     * 注销键盘输入Enter或者空格,并设置最大长度
     * @param editText
     * @param maxLength
     */
    public static void setEditTextInputSpaceAndMaxLength(EditText editText,int maxLength){
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                return "";
            return null;
        };
        editText.setFilters(new InputFilter[]{inputFilter,lengthFilter});
    }


    /**
     * 注销键盘输入Enter或者空格
     * @param editText
     */
    public static void setEditTextInputSpace(EditText editText){
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                return "";
            return null;
        };
        editText.setFilters(new InputFilter[]{inputFilter});
    }


    /**
     * 只能输入汉字和字母和数字
     * @param editText
     */
    public static void setEditTextInputChineseAndEnglishAndNumber(EditText editText){
        InputFilter filter=new InputFilter() {
            Pattern pattern=Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                       int dend) {
                Matcher matcher=pattern.matcher(source);
                if(matcher.find()){
                    ToastManage.show("只能输入汉字,英文，数字");
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 不让输入Emoji表情
     * @param editText
     */
    public static void setEditTextNoInputEmoji(EditText editText){
        InputFilter emojiInputFilter = new InputFilter() {
            Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //通过matcher跟pattern的正则表达式进行比较，如果有符合，替活成空
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()){
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{emojiInputFilter});
    }

    public static void setEditTextEnable(EditText editText){
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.setCursorVisible(true);
    }

    public static void setEditTextUnable(EditText editText){
        editText.setFocusableInTouchMode(false);
        editText.setFocusable(false);
        editText.setCursorVisible(false);
    }
}
