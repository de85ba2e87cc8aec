/*
 * Orders contacts by pinyin initial: "@" goes first, "#" goes last, and other initials compare as
 * strings. For example "#", "B", "A" sort to A, B, #.
 */
package com.valvivia.zmoofit.util.pinyin;

import com.valvivia.zmoofit.bean.MyContacts;

import java.util.Comparator;

public class PinyinPhone implements Comparator<MyContacts> {
    @Override
    public int compare(MyContacts person1, MyContacts person2) {
        int flag = 1;
        if (person1.getPinyin().equals(person2.getPinyin()))
            flag = 0;
        else if ((person1.getPinyin().equals("@")) || (person2.getPinyin().equals("#")))
            flag = -1;
        else if ((person1.getPinyin().equals("#")) || (person2.getPinyin().equals("@")))
            flag = 1;
        else
            flag = person1.getPinyin().compareTo(person2.getPinyin());
        return flag;
    }
}
