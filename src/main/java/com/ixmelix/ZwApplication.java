/*
 * Application subclass that, at startup, publishes the application context through a static field
 * and, by reflection, sets ActivityThread's mHiddenApiWarningShown flag. isTimeOut70 uses that
 * static context to keep a start time in the "setting" preferences. It reports whether more than
 * ten minutes have passed since that time was first recorded, so it must not be called before
 * onCreate has run.
 */
package com.ixmelix;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ZwApplication extends Application {
    //定义一个全局变量显示上下文
    public static Context context;
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化上下文
        context = getApplicationContext();

        disableAPIDialog();

    }

    /**
     * 时间大于10分钟 为 true
     * @return
     */
    public static boolean isTimeOut70() {

        // 创建SimpleDateFormat对象，并指定日期时间模式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        SharedPreferences sharedPref = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // 0 marks that no start time has been recorded yet. The first call stores the current time
        // and returns false.
        long startTime = sharedPref.getLong("startTime", 0);

        if (startTime == 0) {

            // 获取当前日期时间
            String startDataStr = sdf.format(new Date(System.currentTimeMillis()));
            Date startDate = null;
            Log.e("TimeRange", "startDataStr：" + startDataStr);
            try {
                // Formatting and re-parsing with a seconds-only pattern drops the milliseconds, so
                // 10:00:00.750 is stored as 10:00:00.
                startDate = sdf.parse(startDataStr);
            } catch (ParseException e) {
                Log.e("TimeRange", "ParseException1" + e.getMessage());
                // Nothing is stored on this failure, so the next call takes this first-run branch
                // again.
                return false;
            }

            sharedPref.edit().putLong("startTime", startDate.getTime()).commit();


        } else {

            // 获取当前日期时间
            String dataStrNew = sdf.format(new Date(System.currentTimeMillis()));
            Date dateNew =null;
            Log.e("TimeRange", "dataStrNew：" + dataStrNew);
            try {
                dateNew = sdf.parse(dataStrNew);
            } catch (ParseException e) {
                Log.e("TimeRange", "ParseException2" + e.getMessage());
                // In this branch a parse failure is reported as timed out.
                return true;
            }
            // Whole seconds since the stored start. For example, a start of 10:00:00 and a current
            // time of 10:10:01 give 601, which is over 600 and returns true; exactly 10:10:00
            // gives 600 and returns false.
            int elapsedTime = (int) ((dateNew.getTime() - startTime)/1000);
            Log.e("TimeRange", "elapsedTime：" + elapsedTime);

            return elapsedTime>60*10 ;
        }
        return false;
    }

    private void disableAPIDialog(){
        try {
            // If the class, method or field cannot be found or accessed, the exception is caught
            // below and only printed, so startup continues.
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // currentActivityThread is static, hence the null receiver.
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
