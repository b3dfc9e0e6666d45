/*
 * Formats gender codes and region or community entities into display strings.
 */
package com.alravo.client.utils;

import android.text.TextUtils;

import com.alravo.client.model.CommunityEntity;
import com.alravo.client.model.RegionEntity;

public class CommonUtil {

    /**
     * Returns null for null or empty input, the male label for "1", and the female label for any
     * other value.
     */
    public static String getSex(String sex){
        if(TextUtils.isEmpty(sex)){
            return null;
        }else{
            return "1".equals(sex) ? "男" : "女";
        }
    }

    /**
     * Joins the non-empty parts with "-". Province "A" with county "C" gives "A-C". If the
     * province is empty, the result starts with the dash: city "B" alone gives "-B". entity must
     * be non-null.
     */
    public static String formatStreet(RegionEntity entity){
         StringBuffer sb = new StringBuffer();
         if(!TextUtils.isEmpty(entity.province)){
             sb.append(entity.province);
         }
         if(!TextUtils.isEmpty(entity.city)){
             sb.append("-" + entity.city);
         }
         if(!TextUtils.isEmpty(entity.county)){
             sb.append("-" + entity.county);
         }
         return sb.toString();
    }

    /**
     * Same joining rule as formatStreet: street "S" with community "C" gives "S-C", and community
     * alone gives "-C".
     */
    public static String formatCommunity(CommunityEntity entity){
        StringBuffer sb = new StringBuffer();
        if(!TextUtils.isEmpty(entity.street)){
            sb.append(entity.street);
        }
        if(!TextUtils.isEmpty(entity.community)){
            sb.append("-" + entity.community);
        }
        return sb.toString();
    }
}
