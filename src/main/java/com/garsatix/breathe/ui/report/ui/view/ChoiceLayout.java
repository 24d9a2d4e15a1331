/*
 * A two-option picker with a title and a left and right choice, whose texts come from XML
 * attributes. Tapping the left row selects true and the right row false. Each tap swaps the two
 * icons, stores the chosen side's text and reports the boolean to an optional OnSelectISCallBack.
 * setxuanze sets the same state from code, and getxuanze reads back the stored text.
 */
package com.garsatix.breathe.ui.report.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsatix.breathe.R;

public class ChoiceLayout extends LinearLayout {
    /**
     * Holds the selected option's text. It stays empty until a row is tapped or setxuanze is
     * called, so an empty value means nothing is chosen yet.
     */
    private String isxuanze = "";
    private LinearLayout imgtruelayout;
    private LinearLayout imgfalselayout;
    private TextView lefttext;
    private TextView righttext;
    private TextView titlete;
    private ImageView imgfalse;
    private ImageView imgtrue;
    public OnSelectISCallBack callBack;
    private Context mycontext;
    private String mytitleText;
    private String myleftText;
    private String myrightText;

    public ChoiceLayout(Context context) {
        this(context, null);
    }

    public ChoiceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoiceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mycontext = context;
        if (attrs != null) {
            // Attributes are read by index: 0 is the left text, 1 the right text and 2 the title.
            // They are read before inflating because init copies them into the text views; with no
            // attrs all three stay null and the views show no text.
            TypedArray typearr = context.obtainStyledAttributes(attrs, R.styleable.ChoiceLayoutButtom);
            mytitleText = typearr.getNonResourceString(2);
            myleftText = typearr.getNonResourceString(0);
            myrightText = typearr.getNonResourceString(1);
            typearr.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.choicelayout, this);
        init();
    }

    private void init() {
        titlete = findViewById(R.id.titleText);
        imgfalse = findViewById(R.id.imgfalse);
        imgtrue = findViewById(R.id.imgtrue);
        imgtruelayout = findViewById(R.id.imgtruelayout);
        imgfalselayout = findViewById(R.id.imgfalselayout);
        lefttext = findViewById(R.id.lefttext);
        righttext = findViewById(R.id.righttext);
        titlete.setText(mytitleText);
        lefttext.setText(myleftText);
        righttext.setText(myrightText);
        imgfalselayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand row is the false choice: its icon shows as selected and the
                // listener, if set, gets false.
                isxuanze = myrightText;
                imgfalse.setImageResource(R.drawable.selected);
                imgtrue.setImageResource(R.drawable.noselected);
                if (callBack != null) {
                    callBack.onCallBack(false);
                }

            }
        });
        imgtruelayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isxuanze = myleftText;
                imgfalse.setImageResource(R.drawable.noselected);
                imgtrue.setImageResource(R.drawable.selected);
                if (callBack != null) {
                    callBack.onCallBack(true);
                }

            }
        });
    }

    public String getxuanze() {
        return isxuanze;
    }

    public void setCallBack(OnSelectISCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Marks the left icon for true and the right icon for false, as a tap would, but stores one of
     * two fixed strings instead of the attribute texts. The listener is called even when the value
     * is unchanged.
     */
    public void setxuanze(boolean sex) {
        isxuanze = sex ? "男" : "女";
        if (sex) {
            imgfalse.setImageResource(R.drawable.noselected);
            imgtrue.setImageResource(R.drawable.selected);
        } else {
            imgfalse.setImageResource(R.drawable.selected);
            imgtrue.setImageResource(R.drawable.noselected);
        }
        if (callBack != null) {
            callBack.onCallBack(sex);
        }
    }
}
