/*
 * Lists every app language as single-choice rows and marks the row at selectedPosition with a
 * check image. The rows are the Language enum constants in declaration order, so an adapter
 * position equals the constant's ordinal. Language pairs each constant with a language code and a
 * country and builds locale tags such as "zh_CN" from them. It also looks constants back up by
 * tag, falling back to FOLLOW_SYSTEM.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.sdk.HBManager;

import java.util.Arrays;
import java.util.List;

public class AppLanguageAdapter extends BaseQuickAdapter<AppLanguageAdapter.Language, BaseViewHolder> {

    /**
     * Index of the checked row; it starts at 0, which is FOLLOW_SYSTEM.
     */
    public int selectedPosition = 0;

    public AppLanguageAdapter() {
        super(R.layout.A2);
        List<Language> languages = Arrays.asList(Language.values());
        String label = HBManager.getInstance().getApplication().getString(R.string.q0);
        // displayName is a mutable field on the enum constant, so this localized label replaces
        // FOLLOW_SYSTEM's built-in text for every user of the enum in the process.
        Language.setDisplayName(languages.get(0), label);
        setNewInstance(languages);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Language item) {
        baseViewHolder.setText(R.id.U9, Language.getDisplayName(item));

        TextView nameTextView = baseViewHolder.getView(R.id.U9);

        // Unselected rows have their image cleared explicitly, because a recycled holder may still
        // show the check from an earlier row.
        int adapterPosition = baseViewHolder.getAdapterPosition();
        if (adapterPosition == selectedPosition) {
            baseViewHolder.setImageResource(R.id.j1, R.mipmap.A0);
        } else {
            ImageView viewById = baseViewHolder.getView(R.id.j1);
            viewById.setImageDrawable(null);
        }
    }

    public void setSelectedPosition(int position) {
        // Out-of-range and unchanged positions are ignored. A full refresh is used so the
        // previously checked row also loses its mark.
        if (position < 0 || position >= getItemCount() || selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }


    public enum Language {
        FOLLOW_SYSTEM("", "", "跟随系统"),
        ZH_CH("zh", "CN", "中文简体"),
        ENGLIST("en", "", "English"),
        JAPAN("ja", "", "日本語"),
        HAN_YU("ko", "", "한국인"),
        DE_YU("de", "", "Deutsch"),
        FA_YU("fr", "", "Français"),
        XIBANYA_YU("es", "", "español"),
        ALABO_YU("ar", "", "عرب"),
        E_YU("ru", "", "Русский"),
        ZH_TW("zh", "TW", "中文繁體"),
        YIDALI_YU("it", "", "italiano"),
        PUTAOYA_YU("pt", "", "Português"),
        YINDI_YU("hi", "", "हिंदी"),
        WUKELAN_YU("uk", "", "українська"),
        BOLAN_YU("pl", "", "Polski"),
        HELAN_YU("nl", "", "Nederlands"),
        MALAI_YU("ms", "", "Melayu"),
        XIBOLAI_YU("iw", "LL", "עִברִית"),
        YINDUNIXIYA_YU("in", "", "bahasa Indonesia"),
        SILUOFAKE_YU("sk", "SK", "slovenský"),
        JIEKE_YU("cs", "CZ", "čeština"),
        TAI_YU("th", "", "แบบไทย"),
        LUOMANIYA_YU("ro", "", "Română"),
        SILUOWENNIYA_YU("sl", "", "Slovenščina"),
        XILA_YU("el", "", "Ελληνικά"),
        XIONGYALI_YU("hu", "", "Magyar"),
        YUENAN_YU("vi", "", "Tiếng Việt"),
        LITAOWAN_YU("lt", "", "lietuvių"),
        WUERDU_YU("ur", "", "اردو"),
        BAOJIALITA_YU("bg", "", "български"),
        KELUODIYA_YU("hr", "", "Hrvatski"),
        LATUOWEIYA_YU("lv", "", "latviski"),
        AISHANIYA_YU("et", "EE", "eesti keel"),
        RUIDIAN_YU("sv", "", "svenska"),
        GAOMIAN_YU("km", "", "\u1780\u1798\u17d2\u1796\u17bb\u1787\u17b6"),
        DANMAI_YU("da", "DK", "dansk"),
        TUERQI_YU("tr", "TR", "Türkçe"),
        MENGJIALA_YU("bn", "BD", "বাংলা"),
        HILANGKOREA_YU("ko", "", "북조선어"),
        FEILVBIN_YU("fil", "PH", "Filipino"),
        ;

        public String languageCode;
        public String displayName;
        public String country;

        /**
         * The parameters come in the order code, country, name, which differs from the field
         * order.
         */
        Language(String languageCode, String country, String displayName) {
            this.languageCode = languageCode;
            this.displayName = displayName;
            this.country = country;
        }

        /**
         * Returns a new array on each call, holding the same constants in declaration order, so
         * changing it affects no other caller.
         */
        public static Language[] copyValues() {
            Language[] values = new Language[]{FOLLOW_SYSTEM, ZH_CH, ENGLIST, JAPAN, HAN_YU,
                    DE_YU, FA_YU, XIBANYA_YU, ALABO_YU, E_YU, ZH_TW, YIDALI_YU, PUTAOYA_YU, YINDI_YU,
                    WUKELAN_YU, BOLAN_YU, HELAN_YU, MALAI_YU, XIBOLAI_YU, YINDUNIXIYA_YU, SILUOFAKE_YU,
                    JIEKE_YU, TAI_YU, LUOMANIYA_YU, SILUOWENNIYA_YU, XILA_YU, XIONGYALI_YU, YUENAN_YU,
                    LITAOWAN_YU, WUERDU_YU, BAOJIALITA_YU, KELUODIYA_YU, LATUOWEIYA_YU, AISHANIYA_YU,
                    RUIDIAN_YU, GAOMIAN_YU, DANMAI_YU, TUERQI_YU, MENGJIALA_YU, HILANGKOREA_YU, FEILVBIN_YU};
            return values;
        }

        @Nullable
        public static Language findByLocaleTag(String localeTag) {
            // The first match in declaration order wins. This matters because HAN_YU and
            // HILANGKOREA_YU both produce "ko_", so that tag always resolves to HAN_YU. localeTag
            // must not be null here.
            for (Language value : values()) {
                if (localeTag.equals(value.getLocaleTag())) {
                    return value;
                }
            }
            return null;
        }

        @NonNull
        public static Language fromLocaleTagOrDefault(String localeTag) {
            // Null, empty and unknown tags all yield FOLLOW_SYSTEM; for example, "xx_" gives
            // FOLLOW_SYSTEM while "zh_TW" gives ZH_TW.
            Language language = !TextUtils.isEmpty(localeTag) ? Language.findByLocaleTag(localeTag) : null;
            return language != null ? language : Language.FOLLOW_SYSTEM;
        }

        public String getLanguageCode() {
            return languageCode;
        }

        public String getCountry() {
            return country;
        }

        public String getLocaleTag() {
            // An empty country still keeps the underscore, so ENGLIST gives "en_" and
            // FOLLOW_SYSTEM gives "_".
            return languageCode + "_" + country;
        }

        public static String getDisplayName(Language language) {
            return language.displayName;
        }

        public static String setDisplayName(Language language, String displayName) {
            language.displayName = displayName;
            return displayName;
        }
    }
}
