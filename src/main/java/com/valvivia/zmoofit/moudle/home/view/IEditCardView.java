/*
 * Card editing view that receives the list of cards to display.
 */
package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.NewCardEdit;

import java.util.List;

public interface IEditCardView {

    void showCards(List<NewCardEdit> cardEdits);

}
