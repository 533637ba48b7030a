// Stand-in for the app's API server (the real one can't be had): JDK HttpServer + Gson, data from /apiserver/data.json.
// Run: java -cp <classes>:<gson.jar> apiserver.ApiServer [port]  (default 8080), then start the app with -Dymqtv.api=<printed base>.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public class ApiServer {
    private static final Gson G = new Gson();

    static class User { String id, phone, password, username, head_portrait, sex, memberlevel; }
    static class Video { int id, type_id, type, play_type, comment, point; String title_three, url, media, picture_h; }
    static class News { int id, type, click, type_two, type_three; String title, author, ctime, pic_h, pic_h2, pic_h3, url, media; }
    static class Post { String id, type_id, uid, title, main_txt, ctime, pic_h; }
    static class Data {
        List<User> users; List<Video> videos; List<News> news; List<Post> posts; List<JsonObject> banners, goods;
        Map<String, String> type_names; Map<String, Map<String, Integer>> rank;
        List<List<String>> follows, video_likes, post_likes, collects;
    }
    /** A request the data cannot answer: code 0 with this message. */
    static class Fail extends RuntimeException { Fail(String msg) { super(msg); } }

    private final HttpServer server;
    private final Data d;
    /** "a:b" pairs: a follows b, a likes video/post b, a collected video b. */
    private final Set<String> follows, videoLikes, postLikes, collects;
    private String msg;

    private ApiServer(HttpServer server) throws IOException {
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("/apiserver/data.json"), StandardCharsets.UTF_8)) {
            d = G.fromJson(r, Data.class);
        }
        follows = pairs(d.follows);
        videoLikes = pairs(d.video_likes);
        postLikes = pairs(d.post_likes);
        collects = pairs(d.collects);
        this.server = server;
        server.createContext("/api/index/", this::handle);
    }

    public static ApiServer start(int port) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ApiServer api = new ApiServer(s);
            s.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).base());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String q = "POST".equals(ex.getRequestMethod())
                ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : ex.getRequestURI().getRawQuery();
        Map<String, String> p = new HashMap<>();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        JsonObject out = new JsonObject();
        JsonElement data = null;
        msg = "成功";
        try {
            data = G.toJsonTree(answer(ex.getRequestURI().getPath().substring("/api/index/".length()), p));
            out.addProperty("code", 1);
        } catch (RuntimeException e) {
            out.addProperty("code", 0);
            msg = e instanceof Fail ? e.getMessage() : "请求参数错误";
        }
        out.addProperty("msg", msg);
        out.add("data", data);
        // image paths "/img/..." are answered under this server's base
        byte[] b = out.toString().replace("\"/img/", "\"" + base() + "img/").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private Object answer(String name, Map<String, String> p) {
        String uid = p.get("uid");
        String kw = p.getOrDefault("keyword", "");
        switch (name) {
            case "login":
                for (User u : d.users)
                    if (u.phone.equals(p.get("phone")) && u.password.equals(p.get("password"))) {
                        msg = "登录成功";
                        return u;
                    }
                throw new Fail("账号或密码错误");
            case "banner":
                return d.banners;
            case "video_list":
                return page(d.videos.stream().filter(v -> p.get("type_id").equals("" + v.type_id)).map(v -> video(v, uid)), p);
            case "video_type":
                return d.videos.stream().map(v -> v.type_id).distinct().sorted()
                        .map(t -> obj("id", t, "name", d.type_names.get("" + t))).collect(Collectors.toList());
            case "video_like": {
                Video v = video(p.get("video_id"));
                v.point += toggle(videoLikes, uid, v.id, "点赞");
                return null;
            }
            case "video_detail":
                return video(video(p.get("video_id")), uid);
            case "news_list":
                return page(d.news.stream().sorted(Comparator.comparing((News n) -> n.ctime).reversed()).map(n -> {
                    JsonObject o = tree(n);
                    o.remove("media");
                    return o;
                }), p);
            case "post_list":
                return page(posts().filter(t -> t.type_id.equals(p.get("type_id")) && (t.title.contains(kw) || t.main_txt.contains(kw))).map(t -> {
                    JsonObject o = tree(t);
                    User u = d.users.stream().filter(x -> x.id.equals(t.uid)).findFirst().get();
                    o.addProperty("username", u.username);
                    o.addProperty("head_portrait", u.head_portrait);
                    o.addProperty("num_like", "" + postLikes.stream().filter(k -> k.endsWith(":" + t.id)).count());
                    o.addProperty("is_zan", has(postLikes, uid, t.id));
                    o.addProperty("is_follow", has(follows, uid, t.uid));
                    return o;
                }), p);
            case "post_like":
                toggle(postLikes, uid, p.get("id"), "点赞");
                return null;
            case "follow":
                toggle(follows, uid, p.get("follow_uid"), "关注");
                return null;
            case "my_info":
                return obj("follow", "" + follows.stream().filter(k -> k.startsWith(uid + ":")).count(),
                        "fans", "" + follows.stream().filter(k -> k.endsWith(":" + uid)).count(),
                        "publish", "" + d.posts.stream().filter(t -> t.uid.equals(uid)).count());
            case "focus_fans": {
                boolean fans = "2".equals(p.get("type"));
                return page(d.users.stream().filter(u -> follows.contains(fans ? u.id + ":" + uid : uid + ":" + u.id) && u.username.contains(kw))
                        .map(u -> obj("id", u.id, "username", u.username, "head_portrait", u.head_portrait, "is_follow", has(follows, uid, u.id))), p);
            }
            case "rank": {
                // Each item's id is its place, 1 at the top.
                Map<String, Integer> m = d.rank.getOrDefault(p.get("type"), Map.of());
                List<User> top = d.users.stream().filter(u -> m.containsKey(u.id)).sorted(Comparator.comparing((User u) -> m.get(u.id)).reversed())
                        .collect(Collectors.toList());
                return IntStream.range(0, top.size()).mapToObj(i -> obj("id", "" + (i + 1), "username", top.get(i).username,
                        "head_portrait", top.get(i).head_portrait, "total_amount", "" + m.get(top.get(i).id))).collect(Collectors.toList());
            }
            case "my_publish":
                return posts().filter(t -> t.uid.equals(uid)).map(t -> {
                    JsonObject o = tree(t);
                    o.addProperty("dstatus", 1);
                    return o;
                }).collect(Collectors.toList());
            case "my_collect":
                return d.videos.stream().filter(v -> collects.contains(uid + ":" + v.id)).map(v -> video(v, uid)).collect(Collectors.toList());
            case "goods": {
                Comparator<JsonObject> price = Comparator.comparingDouble(g -> g.get("price").getAsDouble());
                Comparator<JsonObject> c = switch (p.get("sort")) {
                    case "1" -> price.reversed();
                    case "2" -> price;
                    default -> Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed();
                };
                return page(d.goods.stream().sorted(c), p);
            }
            case "parse": {
                String url = p.get("url");
                int type = Integer.parseInt(p.get("type"));
                return Stream.concat(d.videos.stream().filter(v -> v.type == type).map(v -> new String[]{v.url, v.media}),
                                d.news.stream().filter(n -> n.type_three == type).map(n -> new String[]{n.url, n.media}))
                        .filter(a -> a[1] != null && a[0].equals(url)).findFirst().orElseThrow(() -> new Fail("解析失败"))[1];
            }
            default:
                throw new Fail("接口不存在");
        }
    }

    private JsonObject video(Video v, String uid) {
        JsonObject o = tree(v);
        o.remove("media");
        o.addProperty("is_zan", has(videoLikes, uid, v.id));
        o.addProperty("is_collect", has(collects, uid, v.id));
        return o;
    }

    private Video video(String id) {
        return d.videos.stream().filter(v -> ("" + v.id).equals(id)).findFirst().orElseThrow(() -> new Fail("视频不存在"));
    }

    /** Posts newest first. */
    private Stream<Post> posts() {
        return d.posts.stream().sorted(Comparator.comparing((Post t) -> Long.parseLong(t.ctime)).reversed());
    }

    /** Adds or removes the pair a:b; returns 1 when added, -1 when removed. */
    private int toggle(Set<String> set, String a, Object b, String verb) {
        String k = a + ":" + b;
        boolean added = set.add(k);
        if (!added) set.remove(k);
        msg = added ? verb + "成功" : "取消" + verb;
        return added ? 1 : -1;
    }

    private static int has(Set<String> set, String a, Object b) {
        return set.contains(a + ":" + b) ? 1 : 0;
    }

    /** 10 a page, page 1-based. */
    private static <T> List<T> page(Stream<T> s, Map<String, String> p) {
        return s.skip((Integer.parseInt(p.get("page")) - 1) * 10L).limit(10).collect(Collectors.toList());
    }

    private static Set<String> pairs(List<List<String>> list) {
        return list.stream().map(l -> l.get(0) + ":" + l.get(1)).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    private static JsonObject tree(Object o) {
        return G.toJsonTree(o).getAsJsonObject();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
