/*
 * Compares floats and doubles with a fixed tolerance of 0.00001, and rounds or formats them
 * through BigDecimal with HALF_UP so decimal-looking input keeps its written digits.
 */
package com.solvozo.solvozo.common.Util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtil {

	//大于等于
	public static boolean floatCompareGreaterEqual(float a,float b){
		// True when a exceeds b or falls short by less than the tolerance: 0.999995 against 1.0
		// gives -0.000005, so the result is true.
		return (a-b) > -0.00001 ? true : false;
	}

	public static boolean doubleCompareGreaterEqual(double a,double b){
		return (a-b) > -0.00001 ? true : false;
	}

	//小于等于
	public static boolean floatCompareLessEqual(float a,float b){
		return (a-b) < 0.00001 ? true : false;
	}

	//小于等于
	public static boolean doubleCompareLessEqual(double a,double b){
		return (a-b) < 0.00001 ? true : false;
	}

	//等于
	public static boolean doubleCompareEqual(double a,double b){

		// For example, 0.1 + 0.2 against 0.3 differs by about 5.5e-17, which is under the
		// tolerance, so the two count as equal.
		return Math.abs(a-b) < 0.00001 ? true : false;
	}

	//等于
	public static boolean floatCompareEqual(float a,float b){
		return Math.abs(a-b) < 0.00001 ? true : false;
	}

	/** 
     *  
     * 提供（相对）精确的舍入。  
     * @param v  需要舍入的数字  
     * @param scale 小数点后保留几位  
     * @param roundingMode 舍入模式
     */  
    public static double round(double v, int scale, int roundingMode){   
        // valueOf goes through Double.toString, so 2.675 becomes exactly 2.675 and rounds to 2.68
        // at scale 2 with ROUND_HALF_UP, rather than rounding the binary value just below it.
        BigDecimal b = BigDecimal.valueOf(v);
        BigDecimal d = b.setScale(scale, roundingMode);
        return d.doubleValue();   
    }
    
    public static  String formatDoubleX2(double v){
    	// Always prints two decimals: 3 gives "3.00" and 1.005 gives "1.01".
    	DecimalFormat df = new DecimalFormat("0.00");  
    	df.setRoundingMode(RoundingMode.HALF_UP);
    	return df.format(BigDecimal.valueOf(v));
    	
    }
    
    /** 
     * @Description: 最多保留两位小数
     */
	public static String formatDouble(double v) { 
		// Drops trailing zeros: 3.10 gives "3.1" and 3.0 gives "3".
		DecimalFormat df = new DecimalFormat("0.##");
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(BigDecimal.valueOf(v));
	}

    /**
	 * @Description: 最多保留两位小数
	 */
	public static String formatFloat(float v) { 
		DecimalFormat df = new DecimalFormat("0.##");
		df.setRoundingMode(RoundingMode.HALF_UP);
		// Float.toString keeps the float's short decimal form, so 1.005f formats as "1.01".
		return df.format(new BigDecimal(Float.toString(v)));
	}
}
