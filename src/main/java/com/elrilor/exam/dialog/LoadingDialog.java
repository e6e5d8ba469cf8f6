/*
 * Dialog that shows an animated loading image centred on screen. The constructor inflates the
 * layout, has Glide load the animation into the image view and centres the window. show() loads
 * the animation again each time the dialog opens.
 */
package com.elrilor.exam.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.elrilor.exam.R;

public class LoadingDialog extends Dialog {
    private Context mContext;
    private ImageView img;

    public LoadingDialog(Context context) {
        super(context, R.style.Alert_Dialog_Style);
        mContext = context;
        init(context);
    }


    /**
     * Inflates and sets the content first, because the second init looks up the image view inside
     * this content and adjusts the window's attributes.
     */
    private void init(Context context) {
        View contentView = View.inflate(context, R.layout.loading_gif, null);
        setContentView(contentView);
        init(contentView);
    }


    private void init(View contentView) {
        img = (ImageView) contentView.findViewById(R.id.id_img);
        Glide.with(mContext).load(R.drawable.loading_xhdpi).into(new GlideDrawableImageViewTarget(img));
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() and gives the image a fresh Glide target every time the dialog
        // is shown.
        Glide.with(mContext).load(R.drawable.loading_xhdpi).into(new GlideDrawableImageViewTarget(img));

    }
}
