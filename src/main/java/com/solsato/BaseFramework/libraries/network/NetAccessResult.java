/*
 * Judges a network result by its status code: the code counts as success only if it is in one
 * shared static list, seeded with 1 and 10 when the class loads. Both the adder and the check lock
 * that list.
 */
package com.solsato.BaseFramework.libraries.network;

import com.solsato.BaseFramework.libraries.common.model.AccessResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 网络请求结果
 *
 * @param <T> 实例类型
 */
public class NetAccessResult<T extends Serializable> extends AccessResult<T> {
    /**
     * 请求成功状态码
     * <p>默认为：1、10</p>
     */
    private static final List<Integer> extraSuccessCodes = new ArrayList<>();

    static {
        if (extraSuccessCodes.isEmpty()) {
            extraSuccessCodes.add(1);
            extraSuccessCodes.add(10);
        }
    }

    /**
     * 添加额外的请求成功状态码，仅在尚未添加过时生效
     *
     * @param statusCodes 请求成功状态码集合
     */
    public static void addExtraSuccessStatusCodes(Collection<? extends Integer> statusCodes) {
        synchronized (extraSuccessCodes) {
            // Size two means only the seeded codes are present, so just the first non-empty call
            // adds anything; e.g. adding {200} gives size three and later calls are ignored.
            if (extraSuccessCodes.size() == 2 && statusCodes != null && !statusCodes.isEmpty()) {
                extraSuccessCodes.addAll(statusCodes);
            }
        }
    }

    public NetAccessResult(int statusCode, T content) {
        super(statusCode, content);
    }

    public boolean isAccessSucceed() {
        synchronized (extraSuccessCodes) {
            for (Integer code : extraSuccessCodes) {
                if (code == statusCode) {
                    return true;
                }
            }
            return false;
        }
    }
}
