/*
 * Parses a JSON reply body into a chosen BaseVo subtype and reports the outcome on the main
 * thread. Each method other than getInstance only picks the target class and hands off to resolve.
 * Several methods share a class and differ only in name. resolve parses on whatever thread calls
 * it, then posts exactly one result: a parse failure as DATA_ERROR, a non-zero code together with
 * the server's msg, or the parsed object.
 */
package com.alnevex.strategy.request;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alnevex.strategy.base.BaseVo;
import com.alnevex.strategy.bean.page.BadgePage;
import com.alnevex.strategy.bean.page.CommentPage;
import com.alnevex.strategy.bean.page.MapAddressPage;
import com.alnevex.strategy.bean.page.MessagePage;
import com.alnevex.strategy.bean.simple.ScenicDetailSimple;
import com.alnevex.strategy.interfaces.VoCallback;

public class ResolveBean {
    private static ResolveBean mInstance;

    /**
     * Synchronized, so concurrent first calls share one instance. The class keeps no state beyond
     * this instance.
     */
    public static synchronized ResolveBean getInstance() {
        if (mInstance == null) {
            mInstance = new ResolveBean();
        }
        return mInstance;
    }

    public void findScenic(String body, VoCallback callback) {
        resolve(body, ScenicDetailSimple.class, callback);
    }

    public void findScenicComment(String body, VoCallback callback) {
        resolve(body, CommentPage.class, callback);
    }

    public void searchAddress(String body, VoCallback callback) {
        resolve(body, MapAddressPage.class, callback);
    }

    public void getMapAddress(String body, VoCallback callback) {
        resolve(body, MapAddressPage.class, callback);
    }

    public void baseVo(String body, VoCallback callback) {
        resolve(body, BaseVo.class, callback);
    }

    public void resolveBadgeList(String body, VoCallback callback) {
        resolve(body, BadgePage.class, callback);
    }

    public void getBadgeIdList(String body, VoCallback callback) {
        resolve(body, BadgePage.class, callback);
    }

    public void getBadgeIdDetails(String body, VoCallback callback) {
        resolve(body, BadgePage.class, callback);
    }

    public void getMessageList(String body, VoCallback callback) {
        resolve(body, MessagePage.class, callback);
    }

    // parse off the main thread, deliver the result on it
    private void resolve(String body, Class<? extends BaseVo> type, final VoCallback callback) {
        // Stays null when parsing throws, and the posted runnable reports that as a data error.
        BaseVo parsed = null;
        try {
            parsed = JSON.parseObject(body, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied into a final local so the anonymous Runnable can capture it.
        final BaseVo vo = parsed;
        // A new Handler on the main looper is made per call. The callback runs later as a posted
        // task, even when resolve itself was called on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (vo == null) {
                    callback.backError(HttpClientUtil.DATA_ERROR, "数据解析错误");
                } else if (vo.getCode() != 0) {
                    callback.backError(vo.getCode(), vo.getMsg());
                } else {
                    callback.backVo(vo);
                }
            }
        });
    }
}
