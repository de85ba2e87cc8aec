/*
 * Package-private empty marker, implemented by LazyLoadProgressDialogFragment.
 */
package com.valvivia.zmoofit.base;

interface IProgressDialog {
}
