/*
 * Turns a byte count into a short size label, using binary steps of 1024, 1048576 and 1073741824
 * bytes and rounding half up; zero and negative counts both give "0B".
 */
package com.alravo.client.picker.util;

import java.math.BigDecimal;

public class PickerUtil {
    /**
     * get file size returun 1.1M / 0.5K
     *
     * @param fileS size in bytes
     * @return readable size text
     */
    public static String getFileSizeString(long fileS) {
        String fileSizeString = "";
        if (fileS <= 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = fileS + "B";
        } else if (fileS >= 1024 && fileS < 1048576) {
            double dout = fileS * 1.0 / 1024;
            // Kilobytes round to a whole number, so 1536 bytes gives 1.5, which rounds up to 2 and
            // prints as "2K".
            BigDecimal bd = new BigDecimal(dout).setScale(0,
                    BigDecimal.ROUND_HALF_UP);
            fileSizeString = (int) bd.doubleValue() + "K";
        } else if (fileS >= 1048576 && fileS < 1073741824) {
            double dout = fileS * 1.0 / 1048576;
            // Megabytes keep one decimal and gigabytes keep two, so 1572864 bytes prints as
            // "1.5M"; the gigabyte suffix is "GB", not one letter.
            BigDecimal bd = new BigDecimal(dout).setScale(1,
                    BigDecimal.ROUND_HALF_UP);
            fileSizeString = bd.doubleValue() + "M";
        } else {
            double dout = fileS * 1.0 / 1073741824;
            BigDecimal bd = new BigDecimal(dout).setScale(2,
                    BigDecimal.ROUND_HALF_UP);
            fileSizeString = bd.doubleValue() + "GB";
        }
        return fileSizeString;
    }
}
