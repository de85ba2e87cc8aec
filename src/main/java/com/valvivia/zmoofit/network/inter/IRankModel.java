/*
 * Declares a paged rank list fetch for a user, answered through an IRequestMoreCallBack.
 */
package com.valvivia.zmoofit.network.inter;

import com.valvivia.zmoofit.network.callback.IRequestMoreCallBack;

public interface IRankModel {
    void fetchRankList(String userId, Integer pageNum, Integer pageNo, IRequestMoreCallBack callBack);
}
