/*
 * Holds fixed app settings: a partner constant and a lookup of which theme ids show prices.
 */
package com.bririlia.utils;

/**
 * APP配置类
 */

public class ConfigUtil {
    public static final int partner = 1;  //商家id

    /**
     *
     * @param id 主题id
     * @return 此主题下的游玩设施是否显示价格
     */
    public static boolean isPlaygroundShowPrice(int id){

        // Only 42, 43, 48 and 49 yield true; any other id yields false.
        switch (id){
            case 42: return true;
            case 43: return true;
            case 48: return true;
            case 49:return true;
            default:return false;
        }
    }
}
