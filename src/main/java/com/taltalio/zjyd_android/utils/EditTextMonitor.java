/*
 * A TextWatcher that pushes the full text of the watched field into an RxJava Subject after each
 * change, so subscribers see edits as a stream of strings; the before and during callbacks do
 * nothing.
 */
package com.taltalio.zjyd_android.utils;

import android.text.Editable;
import android.text.TextWatcher;

import io.reactivex.subjects.Subject;

/**
 * Sends every new text of the watched EditText into the subject.
 */
public class EditTextMonitor implements TextWatcher {

    private final Subject<String> subject;

    public EditTextMonitor(Subject<String> subject) {
        this.subject = subject;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        subject.onNext(s.toString());
    }
}
