/*
 * Multiplies two floats through their decimal strings, then rounds back to float. For example,
 * "0.1" times "3.0" gives 0.30.
 */
package com.solsato.BaseFramework.libraries.common.utils;

import java.math.BigDecimal;

public class PreciseMath {
	
	/**
	 * 提供精确的乘法运算
	 */
	public static float multiply(float d1, float d2) {
		return new BigDecimal(Float.toString(d1)).multiply(new BigDecimal(Float.toString(d2))).floatValue();
	}

}
