/*
 * Shared header for dream screens. bindHeader shows the title from DreamDao and wires the close
 * and logo buttons according to a type code. Callers must first set a layout containing
 * tv_header_title and iv_logo, plus iv_close for type 1.
 */
package com.caldelia.dream1518;

import android.view.View;
import android.widget.TextView;

/**
 * Activity with the shared header.
 */
public abstract class MyDreamActivity extends MyActivity {

    /**
     * Bind header.
     * 
     * @param type
     */
    public final void bindHeader(final int type) {
    	
        final String title = DreamDao.getInstance(this).getTitle();
        final TextView titleView = (TextView) findViewById(R.id.tv_header_title);
        // A null title is shown as empty text, so the header never keeps stale text.
        if (title == null) {
            titleView.setText("");
        } else {
            titleView.setText(title);
        }
        
        // Type 1, used by the result screen, reveals the close button.
        if (type == 1) {
            final View closeButton = findViewById(R.id.iv_close);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new ResultBackClickListener(this));
        }
        
        // Type 0 makes the logo start LaunchAppListener; every other value, such as 1, makes it
        // close the screen.
        if (type == 0) {
        	findViewById(R.id.iv_logo).setOnClickListener(new LaunchAppListener(this));
        } else {
        	findViewById(R.id.iv_logo).setOnClickListener(new CloseClickListener(this));
        }
    }

}
