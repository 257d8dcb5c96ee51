package com.solsato.BaseFramework.libraries.common.model;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 响应数据模型的基类。
 * 子类由 Gson 从响应的 JSON 生成，并可作为缓存保存到数据库。
 */
public class ResponseModel extends DataSupport implements Serializable {
}
