/*
 * Builds a two-button dialog around a view the caller supplies. The constructor inflates the
 * shared parent layout, puts the caller's view into its content container and sets both button
 * labels. The buttons report which one was tapped only by passing back the label string the caller
 * gave. setTitle writes into the layout's title view, which is looked up once in the constructor.
 */
package com.solmevex.ztqzj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.calletia.qxjcfw.digitalmeteorology.R;

/**
 * A dialog with a title, the caller's content view and two buttons. A tap on either button hands
 * that button's text to the listener; the listener decides whether to dismiss.
 */
public class DialogTwoButton extends Dialog {

    public interface DialogListener {
        void click(String str);
    }

    private final TextView tvTitle;

    public DialogTwoButton(Context context, View content, String negative, String positive,
                           DialogListener listener) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_parentlayout);
        tvTitle = findViewById(R.id.tv_title);
        ((ViewGroup) findViewById(R.id.content_layout)).addView(content);
        TextView negativeButton = findViewById(R.id.negativebutton);
        negativeButton.setText(negative);
        // Callers tell the buttons apart by comparing the string they receive with the negative
        // and positive labels they passed in.
        negativeButton.setOnClickListener(v -> listener.click(negative));
        TextView positiveButton = findViewById(R.id.positivebutton);
        positiveButton.setText(positive);
        positiveButton.setOnClickListener(v -> listener.click(positive));
    }

    /**
     * Shows the title in the layout's own title row rather than the window's.
     */
    @Override
    public void setTitle(CharSequence title) {
        // tvTitle is assigned in the constructor, so this works for any call made after
        // construction.
        tvTitle.setText(title);
    }
}
