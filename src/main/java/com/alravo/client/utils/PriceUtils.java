/*
 * Converts a price unit code string into the suffix shown after a price, for example "3" becomes
 * "/天".
 */
package com.alravo.client.utils;

import android.text.TextUtils;

public class PriceUtils {
    public static String getPriceUnit(String unitStr){
        String unit = "";
        if(TextUtils.isEmpty(unitStr)){
           return unit;
        }else if("0".equals(unitStr)){//价格单位(数字)0.次1月2.周3.天4.小时5.分钟
            unit = "/次";
        }else if("1".equals(unitStr)){
            unit = "/月";
        }else if("2".equals(unitStr)){
            unit = "/周";
        }else if("3".equals(unitStr)){
            unit = "/天";
        }else if("4".equals(unitStr)){
            unit = "/小时";
        }else if("5".equals(unitStr)){
            unit = "/分钟";
        }
        // Null, empty or any code outside 0 to 5 yields an empty string, so callers can append the
        // result unconditionally.
        return unit;
    }
}
