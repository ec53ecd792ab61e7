package com.tencent.bugly.sdk.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.tencent.bugly.sdk.utils.Utils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;

/**
 * Measures the CPU ticks and memory used by a piece of work. Call getInfoDoBefore, then
 * getInfoDoAfter, then printInfo, because the ratios use the differences between the two samples.
 */
public class PerformanceHelper {

    private static String TAG = "PerformanceHelper";
    private static PerformanceHelper helper = null;
    private long startPidCpu = 0;
    private long startIdleCpu = 0;
    private long startTotalCpu = 0;
    private long endPidCpu = 0;
    private long endIdleCpu = 0;
    private long endTotalCpu = 0;
    private long startPidMem = 0;
    private long endPidMem = 0;
    private long freeMem = 0;
    private long totalMem = 0;
    
    public static PerformanceHelper getInstance() {
        if (helper == null) {
            helper = new PerformanceHelper();
        }
        return helper;
    }
    
    public void printInfo(){
        Utils.getInstance().log(TAG, "-----------start-----------");
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);
        // Both ratios divide by the change in total ticks. Example: 5 process ticks over 200 total
        // gives 2.50%. If total ticks did not change, the double division gives NaN or infinity.
        String processCpuRatio = decimalFormat.format(((double)(endPidCpu - startPidCpu) / (double)(endTotalCpu - startTotalCpu)) * 100D);
        // Busy ticks are total minus idle. Busy rising from 800 to 950 over 200 total ticks gives
        // 75.00%.
        String totalCpuRatio = decimalFormat.format(((double)(endTotalCpu - endIdleCpu - (startTotalCpu - startIdleCpu)) / (double)(endTotalCpu - startTotalCpu)) * 100D);
        Utils.getInstance().log(TAG, "pid cpu: \t" + processCpuRatio + "%");
        Utils.getInstance().log(TAG, "total cpu: \t" + totalCpuRatio + "%");
        // The memory values are in KB, so dividing by 1024 gives whole MB, truncated.
        Utils.getInstance().log(TAG, "total mem: \t" + totalMem / 1024 + "MB");
        Utils.getInstance().log(TAG, "free mem: \t" + freeMem / 1024 + "MB");
        // This is the PSS difference in KB. It is negative if the process shrank.
        Utils.getInstance().log(TAG, "pid mem: \t" + (endPidMem - startPidMem) + "KB");
        Utils.getInstance().log(TAG, "------------end------------");
    }
    
    public void getInfoDoBefore(Context context) {
        int pid = android.os.Process.myPid();
        long[] cpus = readCpuStat(pid);
        startPidCpu = cpus[0];
        startIdleCpu = cpus[1];
        startTotalCpu = cpus[2];
        startPidMem = getPidMemorySize(context, pid);
        // Free and total memory are sampled only here, not in getInfoDoAfter.
        freeMem = getFreeMemorySize(context);
        totalMem = getTotalMemory();
    }
    
    public void getInfoDoAfter(Context context) {
        int pid = android.os.Process.myPid();
        long[] cpus = readCpuStat(pid);
        endPidCpu = cpus[0];
        endIdleCpu = cpus[1];
        endTotalCpu = cpus[2];
        endPidMem = getPidMemorySize(context, pid);
    }

    /**
    * 读取CPU信息
    */
    public long[] readCpuStat(int pid) {
        long processCpu = 0;
        long idleCpu = 0;
        long totalCpu = 0;
        String processPid = Integer.toString(pid);
        String cpuStatPath = "/proc/" + processPid + "/stat";
        try {
            RandomAccessFile processCpuInfo = new RandomAccessFile(cpuStatPath, "r");
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.setLength(0);
            String line;
            while ((line = processCpuInfo.readLine()) != null) {
                stringBuffer.append(line + "\n");
            }
            String[] tok = stringBuffer.toString().split(" ");
            // Tokens 13 and 14 of /proc/<pid>/stat are the user and system ticks of the process.
            // Splitting on single spaces assumes the command name in the second field contains no
            // space.
            processCpu = Long.parseLong(tok[13]) + Long.parseLong(tok[14]);
            processCpuInfo.close();
        } catch (FileNotFoundException e) {
            Utils.getInstance().log(TAG, e);
        } catch (IOException e) {
            Utils.getInstance().log(TAG, e);
        }
        try {
            RandomAccessFile cpuInfo = new RandomAccessFile("/proc/stat", "r");
            // The first line of /proc/stat is the aggregate "cpu" line. Index 0 is the label, and
            // 1 to 7 are user, nice, system, idle, iowait, irq and softirq. Later columns are not
            // counted.
            String[] toks = cpuInfo.readLine().split("\\s+");
            idleCpu = Long.parseLong(toks[4]);
            totalCpu = Long.parseLong(toks[1]) + Long.parseLong(toks[2])
                + Long.parseLong(toks[3]) + Long.parseLong(toks[4])
                + Long.parseLong(toks[6]) + Long.parseLong(toks[5])
                + Long.parseLong(toks[7]);
            cpuInfo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } 
        // Any value that could not be read stays 0.
        long[] result = { processCpu, idleCpu, totalCpu };
        return result;
    }

    /**
     *获取系统总内存
     */
    public long getTotalMemory() {
        String memInfoPath = "/proc/meminfo";
        String memTotal = "";
        FileReader fr;
        long memory = 0;
        try {
            fr = new FileReader(memInfoPath);
            BufferedReader reader = new BufferedReader(fr, 8192);
            String readTemp;
            while ((readTemp = reader.readLine()) != null) {
                if (readTemp.contains("MemTotal")) {
                    memTotal = readTemp.split(":")[1].trim();
                }
            }
            reader.close();
            // The line has the form "MemTotal:  2048000 kB", and the first token after the colon
            // is the size in KB.
            memory = Long.parseLong(memTotal.split(" ")[0].trim());
        } catch (IOException e) {
            Utils.getInstance().log(TAG, e);
        }
        return memory;
    }
   
    /**
     * 获取系统剩余内存
     */
    public long getFreeMemorySize(Context context) {
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(outInfo);
        // availMem is in bytes, and dividing by 1024 gives KB to match MemTotal.
        return outInfo.availMem / 1024;
    }  
    
    /**
     * 获取当前进程所占内存
     */
    public int getPidMemorySize(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int[] pids = new int[] { pid };   
        Debug.MemoryInfo[] memoryInfo = am.getProcessMemoryInfo(pids);
        memoryInfo[0].getTotalSharedDirty();
        // Only one pid is requested, so index 0 is its entry. Total PSS is in KB. The shared-dirty
        // value is read and discarded.
        return memoryInfo[0].getTotalPss();
    }  
    
}
