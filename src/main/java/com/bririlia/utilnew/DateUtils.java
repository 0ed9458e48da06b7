/*
 * Small calendar helpers: stepping to the next month or day, zero padding, naming the weekday of a
 * date string, measuring elapsed days, hours or minutes since a formatted time, and formatting a
 * second count as a clock string. The elapsed-time methods parse through TimeUtils.toLong and
 * compare against the current system time, and secondFormat builds on lessTen for its two-digit
 * fields.
 */
package com.bririlia.utilnew;

import com.bririlia.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 功能：计算月份和日期
 */

public class DateUtils {
    //计算下个月份
    public static int nextMonth(int oldMonth) {
        int month;
        // December wraps to January; any other value, including ones outside 1 to 12, is just
        // incremented.
        if (oldMonth == 12) {
            month = 1;
        } else {
            month = oldMonth + 1;
        }
        return month;
    }

    //计算下个日期
    public static int nextDay(int oldDay, int currentMonth, int currentYear) {
        int totalDay;
        switch (currentMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                totalDay = 31;
                break;
            case 2:
                // Gregorian leap rule: 2024 gives 29, 1900 gives 28 and 2000 gives 29.
                if ((currentYear % 4 == 0 && currentYear % 100 != 0) || currentYear % 400 == 0) {
                    totalDay = 29;
                } else {
                    totalDay = 28;
                }

                break;
            default:
                totalDay = 30;
                break;
        }
        // Only the last day of the month wraps, e.g. 28 in February 2023 gives 1 but in February
        // 2024 gives 29.
        if (oldDay == totalDay) {
            return 1;
        } else {
            return oldDay + 1;
        }
    }

    //10以内为数字加0
    public static String lessTen(int num) {
        String text;
        if (num < 10) {
            text = "0" + num;
        } else {
            text = "" + num;
        }
        return text;
    }

    //获取星期几
    public static String dateToWeek(String data) {
        String[] split = data.split("-");
        Calendar calendar = Calendar.getInstance();
        // A month-day string such as "03-15" gets the current year put in front before parsing.
        if (split.length == 2) {
            int i = calendar.get(Calendar.YEAR);
            data = i + "-" + data;
        }
        String result = "";
        Calendar cal = Calendar.getInstance();
        //yyyy-MM-dd
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // On a parse failure the error is printed and an empty string is returned.
        try {
            cal.setTime(f.parse(data));
        } catch (ParseException e) {
            e.printStackTrace();
            return result;
        }
        //1 = 星期日 2 = 星期一 3 = 星期2 4 = 星期3 5 = 星期4 6 = 星期5 7 = 星期6
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case 2:
                result = "星期一";
                break;
            case 3:
                result = "星期二";
                break;
            case 4:
                result = "星期三";
                break;
            case 5:
                result = "星期四";
                break;
            case 6:
                result = "星期五";
                break;
            case 7:
                result = "星期六";
                break;
            case 1:
                result = "星期天";
                break;
        }
        return result;
    }

    /**
     * 获取距今多少天
     */
    public static String getDaysAgo(String time, String formate) {
        long timeLong = TimeUtils.toLong(time, formate);
        long curTimeLong = System.currentTimeMillis();
        // Integer division truncates toward zero: 90,000,000 ms elapsed gives 1 day, and a time in
        // the future gives zero or a negative count.
        return String.valueOf((curTimeLong - timeLong) / (24 * 60 * 60 * 1000));

    }

    /**
     * 获取多少小时
     */
    public static String getHoursAgo(String time, String formate) {
        long timeLong = TimeUtils.toLong(time, formate);
        long curTimeLong = System.currentTimeMillis();
        // Only the hours left over after whole days are counted: 90,000,000 ms leaves 3,600,000
        // after one day, so the result is 1.
        return String.valueOf((curTimeLong - timeLong) % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));

    }

    /**
     * 获取多少分钟
     */
    public static String getMinuteAge(String time, String formate) {
        long timeLong = TimeUtils.toLong(time, formate);
        long curTimeLong = System.currentTimeMillis();
        // Minutes left over after whole hours, e.g. 5,400,000 ms is 1 hour 30 minutes and yields
        // 30.
        return String.valueOf((curTimeLong - timeLong) % (60 * 60 * 1000) / (60 * 1000));
    }
    /**
     * Description:秒数转成时间
     **/
    public static String secondFormat(int second){
        String time;
        // Under a minute shows as 00:ss, under an hour as mm:ss, otherwise as hh:mm:ss; 45 gives
        // 00:45, 125 gives 02:05 and 3725 gives 01:02:05.
        if(second/60==0){
            time="00:"+lessTen(second);
        }else if(second/60/60==0){
            time=lessTen(second/60)+":"+lessTen(second%60);
        }else {
            time=lessTen(second/60/60)+":"+lessTen(second/60%60)+":"+lessTen(second%60%60);
        }
        return time;
    }

}
