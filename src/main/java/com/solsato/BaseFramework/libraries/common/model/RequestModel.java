package com.solsato.BaseFramework.libraries.common.model;

import java.io.Serializable;

/**
 * 请求数据模型的基类。
 * 子类的字段经 Gson 转为请求的 JSON。
 */
public class RequestModel implements Serializable {
}
