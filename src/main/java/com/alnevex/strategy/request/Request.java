/*
 * Wraps each server endpoint in a method that packs its arguments into a string map and posts it
 * asynchronously through a new HttpClientUtil. The file upload goes through a multipart call
 * instead. Callers get the shared object from getInstance, which also reloads the stored user
 * token into a static field that most request methods add as the userToken parameter. Methods
 * taking a NetClientCallback hand the raw response straight to the caller. Methods taking a
 * VoCallback wrap it: a NET_SUCCESS code sends the body to the matching ResolveBean parser, and
 * any other code is reported through backError with NET_ERROR.
 */
package com.alnevex.strategy.request;

import com.alnevex.strategy.interfaces.VoCallback;
import com.alnevex.strategy.utils.MySharedPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Holds no per-instance fields; every request reads the static DOMAIN and token, so the object
 * mainly serves as the entry point that getInstance returns.
 */
public class Request {
    /**
     * Base address that every endpoint path is appended to, read once at class load from the
     * system property trip.domain, with a built-in default. Paths are appended with no leading
     * slash, so a configured value must end in a slash: a base ending in rest/ plus user/login.htm
     * gives a URL ending rest/user/login.htm.
     */
    public final static String DOMAIN = System.getProperty("trip.domain", "https://trip.example/rest/");
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    public static Request mInstance;
    /**
     * Fixed page size sent by page, getMessageList, searchAddress and findScenicComment; the other
     * paged methods take the size as an argument instead.
     */
    public static final int SIZE = 10;
    public static final int NO = 1;

    /**
     * Static and shared by all callers; it holds whatever getInstance last read from storage, so a
     * token saved after that call is only sent once getInstance runs again.
     */
    public static String token;

    public static Request getInstance() {
        if (mInstance == null) {
            mInstance = new Request();
        }
        // The token is reloaded on every call, not just the first. Code that keeps the returned
        // object and calls it later therefore sends the token as it stood at its last getInstance
        // call.
        token = MySharedPreferences.getInstance().getString("userToken", "");
        return mInstance;
    }

    /**
     * Sends only phone and catalog, with no userToken. Each call builds a fresh parameter map and
     * a fresh HttpClientUtil, so overlapping requests share no request object.
     */
    public void getcode(String phone, String catalog, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("phone", phone);
        param.put("catalog", catalog);

        // asyncConnect gives nothing back here; the outcome reaches the caller only through the
        // callback.
        httpClientUtil.asyncConnect(DOMAIN + "user/sendcode.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * Sends the same two keys as getcode plus the current token, so the request carries the
     * identity getInstance last loaded.
     */
    public void changephone(String phone, String catalog, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("phone", phone);
        param.put("catalog", catalog);
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "user/changephone.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * Sends no token, and the response goes straight to the caller's callback. Storing any token
     * from the reply is up to the caller, and getInstance picks it up only if it is saved under
     * the userToken key.
     */
    public void loginbycode(String phone, String code, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("phone", phone);
        param.put("code", code);

        httpClientUtil.asyncConnect(DOMAIN + "user/loginbycode.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * The account identifier goes under the key no, the same key the paged methods use for a page
     * number; only the endpoint path tells them apart.
     */
    public void login(String no, String password, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        param.put("no", no);
        param.put("password", password);

        httpClientUtil.asyncConnect(DOMAIN + "user/login.htm", HttpClientUtil.METHOD_POST, param,
                callback);

    }

    /**
     * Sends the same phone and code pair as loginbycode, but also adds the token and targets
     * user/bindPhone.htm.
     */
    public void bindByCode(String phone, String code, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        param.put("phone", phone);
        param.put("code", code);
        param.put("userToken", token);
        httpClientUtil.asyncConnect(DOMAIN + "user/bindPhone.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * The contact name and phone are sent exactly as passed alongside the token; nothing here
     * checks them against the stored user.
     */
    public void feedback(String title, String note, String name, String phone, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        param.put("title", title);
        param.put("note", note);
        param.put("userToken", token);
        param.put("name", name);
        param.put("phone", phone);

        httpClientUtil.asyncConnect(DOMAIN + "feedback/post.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * code and type are passed through unchanged, with no token.
     */
    public void loginoauth(String code, String type, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        param.put("code", code);
        param.put("type", type);
        httpClientUtil.asyncConnect(DOMAIN + "user/loginoauth.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * Sends the same three keys as resetpassword; the two methods differ only in endpoint path,
     * and neither adds the token.
     */
    public void registerbycode(String phone, String code, String password, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        param.put("phone", phone);
        param.put("code", code);
        param.put("password", password);
        httpClientUtil.asyncConnect(DOMAIN + "user/registerbycode.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * Same body as registerbycode, posted to user/resetpassword.htm.
     */
    public void resetpassword(String phone, String code, String password, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        param.put("phone", phone);
        param.put("code", code);
        param.put("password", password);
        httpClientUtil.asyncConnect(DOMAIN + "user/resetpassword.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * Only num and the token travel in the map; the file and fileName go to upLoadMultiFile as
     * separate arguments. num is sent as decimal text, so 2 becomes "2".
     */
    public void upload(File file, String fileName, int num, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("num", String.valueOf(num));
        param.put("userToken", token);
        // String.replace removes every occurrence of rest/, so with the default base the target is
        // the base minus rest/ plus storage/upload.htm. If trip.domain is set to a value without
        // rest/, nothing is removed and the path is appended to the full base.
        httpClientUtil.upLoadMultiFile(DOMAIN.replace("rest/", "") + "storage/upload.htm", file, fileName, param,
                callback);
    }

    /**
     * 用户信息
     */
    public void info(HttpClientUtil.NetClientCallback callback) {
        // Sends only the token, so the result depends entirely on which token getInstance last
        // loaded.
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "member/info.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * 地址分页
     */
    public void page(int no, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        // The caller picks the page number, but the size is always SIZE: page(3, cb) sends no as
        // "3" and size as "10".
        param.put("no", String.valueOf(no));
        param.put("size", String.valueOf(SIZE));
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "address/page.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * 地址添加
     */
    public void create(String name, String phone, String address, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        // Sends the three address fields with the token; no id is sent, unlike update and delete.
        param.put("name", name);
        param.put("phone", phone);
        param.put("address", address);
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "address/create.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * 地址编辑
     */
    public void update(String id, String name, String phone, String address, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        // Sends the same fields as create plus id, which is a String here, whereas the venue
        // methods further down take an int id.
        param.put("id", id);
        param.put("name", name);
        param.put("phone", phone);
        param.put("address", address);
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "address/update.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * 地址删除
     */
    public void delete(String id, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        // Only the id and the token are sent; the address fields are not needed.
        param.put("id", id);
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "address/delete.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * 新鲜事分页
     */
    public void newpub(int no, int size, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        // newpub, mypub and article build identical bodies from no, size and token; only the
        // endpoint path differs.
        param.put("no", String.valueOf(no));
        param.put("size", String.valueOf(size));
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "weibo/page.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * 我的微博
     */
    public void mypub(int no, int size, HttpClientUtil.NetClientCallback callback) {
        // Same body as newpub, posted to weibo/mypub.htm.
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("no", String.valueOf(no));
        param.put("size", String.valueOf(size));
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "weibo/mypub.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * 文章分页
     */
    public void article(int no, int size, HttpClientUtil.NetClientCallback callback) {
        // Same body as newpub, posted to article/page.htm.
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("no", String.valueOf(no));
        param.put("size", String.valueOf(size));
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "article/page.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * 发送微博
     */
    public void post(String note, String channels, String images, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        // channels and images are single strings sent as they are; any joining of several values
        // into them has to be done by the caller.
        param.put("note", note);
        param.put("channels", channels);
        param.put("images", images);
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "weibo/post.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * 微博详情
     */
    public void findbyid(String id, HttpClientUtil.NetClientCallback callback) {
        // Overloaded with findbyid(int). The compiler picks by argument type: a String id selects
        // this weibo lookup, while findbyid(5, cb) resolves to the dictionary lookup.
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("id", id);
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "weibo/findbyid.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }
    /**
     * 点赞
     */
    public void like(String id, HttpClientUtil.NetClientCallback callback) {
        // Overloaded with like(int, VoCallback). This String version posts to weibo/like.htm and
        // returns the raw response, while the int version posts to venue/like.htm and goes through
        // ResolveBean.
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("id", id);
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "weibo/like.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * 评论
     */
    public void comment(String id, String note, HttpClientUtil.NetClientCallback callback) {
        // Sends the target id, the comment text and the token to weibo/comment.htm.
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("id", id);
        param.put("note", note);
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "weibo/comment.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * 按id查询字典
     */
    public void findbyid(int id, HttpClientUtil.NetClientCallback callback) {
        // The int id is turned into decimal text before sending, so 5 goes out as "5".
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("id", String.valueOf(id));
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "dictionary/findbyid.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * 修改用户资料
     */
    public void updateInfo(String name, String sex, String avatar, String phone, String job, String industry, String age, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        // All seven profile keys are put into the map on every call, age included as a String. A
        // caller changing one field still passes values for the rest, and what a null value turns
        // into is up to HttpClientUtil.
        param.put("name", name);
        param.put("sex", sex);
        param.put("avatar", avatar);
        param.put("phone", phone);
        param.put("job", job);
        param.put("industry", industry);
        param.put("age", age);

        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "member/update.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * 旅游页面
     */
    public void travel(int no, int size, String travelType, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        // travelType is sent as a string next to the paging values and the token.
        param.put("no", String.valueOf(no));
        param.put("size", String.valueOf(size));
        param.put("travelType", travelType);
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "travel/page.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * 喜欢景点
     */
    public void liketravel(String id, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        // Posts to travel/like.htm, which is separate from the weibo and venue like endpoints.
        param.put("id", id);
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "travel/like.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * 我喜欢的场馆
     */
    public void venue(int no, int size, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        // Paged with a caller-supplied size, unlike page, and posted to venue/mylike.htm.
        param.put("no", String.valueOf(no));
        param.put("size", String.valueOf(size));
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "venue/mylike.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }
    /**
     * 广告位
     */
    public void adlist(int no, int size, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        // Sends paging values and the token to ad/list.htm.
        param.put("no", String.valueOf(no));
        param.put("size", String.valueOf(size));
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "ad/list.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }

    /**
     * 推荐分页
     */
    public void pageforlike(int no, int size, HttpClientUtil.NetClientCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        // Same paging body, posted to travel/pageforlike.htm.
        param.put("no", String.valueOf(no));
        param.put("size", String.valueOf(size));
        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "travel/pageforlike.htm", HttpClientUtil.METHOD_POST, param,
                callback);
    }
    /**
     * 获取徽章列表
     */
    public void getBadgeList(VoCallback callback) {
        // The first of the VoCallback methods: the body is not returned raw but handed to
        // ResolveBean.resolveBadgeList once the request succeeds.
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("userToken", token);

        httpClientUtil.asyncConnect(DOMAIN + "member/badges.htm", HttpClientUtil.METHOD_POST, param,
                new HttpClientUtil.NetClientCallback() {
                    // Cookies passed to the wrapper are ignored; only the code and the body are
                    // used.
                    @Override
                    public void execute(int code, String body, List<Cookie> cookies) {
                        // Any code other than NET_SUCCESS skips parsing; backError gets the actual
                        // code plus NET_ERROR, so the caller can still tell failure codes apart.
                        if (code == HttpClientUtil.NET_SUCCESS) {
                            ResolveBean.getInstance().resolveBadgeList(body, callback);
                        } else {
                            callback.backError(code, HttpClientUtil.NET_ERROR);
                        }
                    }
                });
    }
    /**
     * 根据id获取徽章列表
     */
    public void getBadgeIdList(int id, VoCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("userToken", token);
        // id + "" produces the same decimal text as String.valueOf, so 42 becomes "42".
        param.put("id", id + "");

        httpClientUtil.asyncConnect(DOMAIN + "member/badgesforcatalog.htm", HttpClientUtil.METHOD_POST, param,
                new HttpClientUtil.NetClientCallback() {
                    @Override
                    public void execute(int code, String body, List<Cookie> cookies) {
                        if (code == HttpClientUtil.NET_SUCCESS) {
                            // From here on the parser method shares the request method's name,
                            // whereas getBadgeList calls resolveBadgeList.
                            ResolveBean.getInstance().getBadgeIdList(body, callback);
                        } else {
                            callback.backError(code, HttpClientUtil.NET_ERROR);
                        }
                    }
                });
    }
    /**
     * 根据id获取徽章详情
     */
    public void getBadgeIdDetails(int id, VoCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("userToken", token);
        param.put("id", id + "");

        httpClientUtil.asyncConnect(DOMAIN + "member/findbadge.htm", HttpClientUtil.METHOD_POST, param,
                new HttpClientUtil.NetClientCallback() {
                    @Override
                    public void execute(int code, String body, List<Cookie> cookies) {
                        if (code == HttpClientUtil.NET_SUCCESS) {
                            ResolveBean.getInstance().getBadgeIdDetails(body, callback);
                        } else {
                            callback.backError(code, HttpClientUtil.NET_ERROR);
                        }
                    }
                });
    }
    /**
     * 消息列表
     */
    public void getMessageList(int no, VoCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("userToken", token);
        // Page number from the caller, page size fixed at SIZE: getMessageList(2, cb) sends no as
        // "2" and size as "10".
        param.put("no", no + "");
        param.put("size", SIZE + "");

        httpClientUtil.asyncConnect(DOMAIN + "notice/page.htm", HttpClientUtil.METHOD_POST, param,
                new HttpClientUtil.NetClientCallback() {
                    @Override
                    public void execute(int code, String body, List<Cookie> cookies) {
                        if (code == HttpClientUtil.NET_SUCCESS) {
                            ResolveBean.getInstance().getMessageList(body, callback);
                        } else {
                            callback.backError(code, HttpClientUtil.NET_ERROR);
                        }
                    }
                });
    }
    /**
     * 根据坐标查询场馆
     */
    public void getMapAddress(Double lng, Double lat, int catalog, VoCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("userToken", token);
        // lng and lat are boxed Doubles, so string concatenation turns a null into the text null
        // instead of throwing. It uses Double's text form, so 120.15 becomes "120.15" and 0.0001
        // becomes "1.0E-4".
        param.put("lng", lng + "");
        param.put("lat", lat + "");
        param.put("catalog", catalog + "");

        httpClientUtil.asyncConnect(DOMAIN + "venue/searchbycircle.htm", HttpClientUtil.METHOD_POST, param,
                new HttpClientUtil.NetClientCallback() {
                    @Override
                    public void execute(int code, String body, List<Cookie> cookies) {
                        if (code == HttpClientUtil.NET_SUCCESS) {
                            ResolveBean.getInstance().getMapAddress(body, callback);
                        } else {
                            callback.backError(code, HttpClientUtil.NET_ERROR);
                        }
                    }
                });
    }
    /**
     * 根据关键字查询场馆 分页
     */
    public void searchAddress(String keyWord, int no, VoCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("userToken", token);
        // The keyword is stored as given; it is not trimmed or checked for emptiness.
        param.put("keyWord", keyWord);
        param.put("no", no + "");
        param.put("size", SIZE + "");

        httpClientUtil.asyncConnect(DOMAIN + "venue/search.htm", HttpClientUtil.METHOD_POST, param,
                new HttpClientUtil.NetClientCallback() {
                    @Override
                    public void execute(int code, String body, List<Cookie> cookies) {
                        if (code == HttpClientUtil.NET_SUCCESS) {
                            ResolveBean.getInstance().searchAddress(body, callback);
                        } else {
                            callback.backError(code, HttpClientUtil.NET_ERROR);
                        }
                    }
                });
    }
    /**
     * 查询某一个场景
     */
    public void findScenic(int id, VoCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("userToken", token);
        param.put("id", id + "");


        // Sends the id and the token to venue/findScenic.htm and passes the body to
        // ResolveBean.findScenic.
        httpClientUtil.asyncConnect(DOMAIN + "venue/findScenic.htm", HttpClientUtil.METHOD_POST, param,
                new HttpClientUtil.NetClientCallback() {
                    @Override
                    public void execute(int code, String body, List<Cookie> cookies) {
                        if (code == HttpClientUtil.NET_SUCCESS) {
                            ResolveBean.getInstance().findScenic(body, callback);
                        } else {
                            callback.backError(code, HttpClientUtil.NET_ERROR);
                        }
                    }
                });
    }
    /**
     * 查询某一个场景的评论
     */
    public void findScenicComment(int no, int id, VoCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("userToken", token);
        // no and id are both int, so swapped arguments still compile; the page number comes first
        // in the signature even though id is put first here.
        param.put("id", id + "");
        param.put("no", no + "");
        param.put("size", SIZE + "");


        httpClientUtil.asyncConnect(DOMAIN + "venue/pageForComment.htm", HttpClientUtil.METHOD_POST, param,
                new HttpClientUtil.NetClientCallback() {
                    @Override
                    public void execute(int code, String body, List<Cookie> cookies) {
                        if (code == HttpClientUtil.NET_SUCCESS) {
                            ResolveBean.getInstance().findScenicComment(body, callback);
                        } else {
                            callback.backError(code, HttpClientUtil.NET_ERROR);
                        }
                    }
                });
    }
    /**
     * 点赞
     */
    public void like(int id, VoCallback callback) {
        // Posts to venue/like.htm; the response is handled by ResolveBean.baseVo rather than by a
        // parser named after this method.
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("userToken", token);
        param.put("id", id + "");

        httpClientUtil.asyncConnect(DOMAIN + "venue/like.htm", HttpClientUtil.METHOD_POST, param,
                new HttpClientUtil.NetClientCallback() {
                    @Override
                    public void execute(int code, String body, List<Cookie> cookies) {
                        if (code == HttpClientUtil.NET_SUCCESS) {
                            // like and unLike both hand their body to baseVo, so a change there
                            // affects both calls.
                            ResolveBean.getInstance().baseVo(body, callback);
                        } else {
                            callback.backError(code, HttpClientUtil.NET_ERROR);
                        }
                    }
                });
    }

    /**
     * 取消赞
     */
    public void unLike(int id, VoCallback callback) {
        // Mirror of like(int, VoCallback), with the same parameters and error path, posted to
        // venue/unlike.htm.
        Map<String, String> param = new HashMap<String, String>();
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        param.put("userToken", token);
        param.put("id", id + "");

        httpClientUtil.asyncConnect(DOMAIN + "venue/unlike.htm", HttpClientUtil.METHOD_POST, param,
                new HttpClientUtil.NetClientCallback() {
                    @Override
                    public void execute(int code, String body, List<Cookie> cookies) {
                        if (code == HttpClientUtil.NET_SUCCESS) {
                            // The success body goes to the same baseVo parser that like uses.
                            ResolveBean.getInstance().baseVo(body, callback);
                        } else {
                            callback.backError(code, HttpClientUtil.NET_ERROR);
                        }
                    }
                });
    }
}
