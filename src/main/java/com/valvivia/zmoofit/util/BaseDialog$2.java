/*
 * Binds each String item by writing it into the holder's android.R.id.text1 text view.
 */
package com.valvivia.zmoofit.util;

class BaseDialog$2 extends ViewAdapter<String> {

    @Override
    public void onBindItem(ViewHolder holder, String item) {
        holder.setText(android.R.id.text1, item);
    }

    protected BaseDialog$2() {
        super(null, 0);
    }
}
