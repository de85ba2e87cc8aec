/*
 * Keeps the editable list of home cards. The model loads the list once during construction,
 * updateCard replaces one entry and redraws an attached view, and saveCards hands the whole list
 * back to the model.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.bean.NewCardEdit;
import com.valvivia.zmoofit.moudle.home.model.EditCardModel;
import com.valvivia.zmoofit.moudle.home.model.EditCardModelImpl;
import com.valvivia.zmoofit.moudle.home.view.IEditCardView;

import java.util.List;

public class EditCardPresenter extends BasePresenter<IEditCardView> implements IEditCardPresenter {

    public EditCardModel model = new EditCardModelImpl();
    public List<NewCardEdit> cards;

    public EditCardPresenter(){
        cards = model.getCardEdits();
    }

    public List<NewCardEdit> getCards(){
        return cards;
    }

    public void updateCard(NewCardEdit item, int position) {
        // position must lie within the loaded list; otherwise set throws
        // IndexOutOfBoundsException.
        cards.set(position, item);
        if(isViewAttached()){
            getView().showCards(cards);
        }
    }

    public void saveCards(){
        model.saveCardEdits(cards);
    }
}
