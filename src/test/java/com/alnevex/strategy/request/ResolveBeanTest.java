/*
 * Feeds raw reply bodies to ResolveBean and checks what reaches the VoCallback: an error code with
 * the server's message, a parse-error code, or a typed page of items. The callback stores the last
 * vo or error in fields of the test. deliver runs the main looper before each assert so callbacks
 * posted there have been made.
 */
package com.alnevex.strategy.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnevex.strategy.base.BaseVo;
import com.alnevex.strategy.bean.page.BadgePage;
import com.alnevex.strategy.bean.page.MapAddressPage;
import com.alnevex.strategy.bean.page.MessagePage;
import com.alnevex.strategy.interfaces.VoCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResolveBeanTest {
    /**
     * JUnit makes a new test instance for each test method, so these fields start out null in
     * every test.
     */
    private BaseVo vo;
    private String error;

    private final VoCallback callback = new VoCallback() {
        @Override
        public void backVo(BaseVo vo) {
            ResolveBeanTest.this.vo = vo;
        }

        @Override
        public void backError(int errorCode, String msg) {
            error = errorCode + " " + msg;
        }
    };

    private void deliver() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNonZeroCodeReachesBackErrorWithTheServersMessage() {
        ResolveBean.getInstance().findScenic("{\"code\":1,\"msg\":\"景点不存在\"}", callback);
        deliver();
        assertEquals("1 景点不存在", error);
        // A failed reply must not also deliver a vo.
        assertEquals(null, vo);
    }

    @Test
    public void anUnparsableBodyReachesBackErrorAsDataError() {
        // Text that is not JSON must end in backError with HttpClientUtil.DATA_ERROR rather than
        // an exception.
        ResolveBean.getInstance().baseVo("<html>502 Bad Gateway</html>", callback);
        deliver();
        assertEquals(HttpClientUtil.DATA_ERROR + " 数据解析错误", error);
    }

    @Test
    public void venueSearchesGiveAMapAddressPage() {
        String body = "{\"code\":0,\"msg\":\"成功\",\"list\":[{\"id\":5,\"catalog\":1,\"name\":\"大雁塔酒店\",\"lat\":34.2,\"lng\":108.96}]}";
        ResolveBean.getInstance().getMapAddress(body, callback);
        deliver();
        assertEquals(1, ((MapAddressPage) vo).getList().get(0).getCatalog());
        // The same body through searchAddress must also give a MapAddressPage.
        ResolveBean.getInstance().searchAddress(body, callback);
        deliver();
        assertEquals(Integer.valueOf(5), ((MapAddressPage) vo).getList().get(0).getId());
    }

    @Test
    public void badgesAndMessagesGiveTheirPageOfItems() {
        ResolveBean.getInstance().resolveBadgeList("{\"code\":0,\"list\":[{\"id\":3,\"name\":\"城墙骑士\",\"logo\":\"\"}]}", callback);
        deliver();
        assertEquals("城墙骑士", ((BadgePage) vo).getList().get(0).getName());
        ResolveBean.getInstance().getMessageList("{\"code\":0,\"list\":[{\"id\":1,\"title\":\"欢迎\",\"note\":\"欢迎来到长安\",\"addDate\":1700000000000}]}", callback);
        deliver();
        assertEquals("欢迎来到长安", ((MessagePage) vo).getList().get(0).getNote());
    }
}
