// Stand-in for the site's server (the app's ApiService calls, the My Apps admin calls, media and web pages); tests and manual runs only.
package cms;

import com.google.gson.*;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves the sites of site.json on 127.0.0.1: the app's API under /api/, the builder account's
 * calls under /admin/api/, generated images under /media/ and web pages under /pages/.
 * All state (tokens, new users, bookmarks, likes, paid add-ons) lives in memory for one run.
 */
public class CmsServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";
    private static final Set<String> USER_CALLS = Set.of("GET bookmarks", "POST bookmarks/add", "PUT bookmarks/remove", "POST likes/stats",
            "PUT likes/stats", "DELETE likes/stats", "GET user/profile", "PUT user/update-profile", "POST user/change-password", "POST logout",
            "POST user/delete-account", "DELETE user/delete-account");
    private static final Set<String> SEARCHED = Set.of("title", "excerpt", "slug", "text", "name", "label");
    /** Fields every post and page carries the same way. */
    private static final JsonObject ITEM_DEFAULTS = obj("publishedImmediate", true, "commentStatus", "closed", "overridePostMaster", 0,
            "relatedTo", "categories", "showAuthor", 1, "showCategories", 1, "showTags", 1, "showRelatedPost", 1, "showPublishDate", 1);

    private record Session(JsonObject site, JsonObject user) {}
    private record Reply(int status, String type, byte[] body) {}

    private final int port;
    private final List<JsonObject> sites = new ArrayList<>();
    private final List<JsonObject> builders = new ArrayList<>();
    private final Map<String, JsonObject> masterTokens = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, JsonObject> adminTokens = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Set<String> failing = new HashSet<>();
    private final List<String> requests = new ArrayList<>();
    private final List<String> chat = new ArrayList<>();
    private int settingsVersion = 0;
    private String base = "";
    private HttpServer http;
    private ExecutorService pool;

    /** Loads cms/site.json from the classpath, else from stubs/server/cms/site.json under the working directory. */
    public CmsServer(int port) throws IOException {
        this(port, readDefault());
    }

    public CmsServer(int port, Path dataFile) throws IOException {
        this(port, Files.readString(dataFile));
    }

    private CmsServer(int port, String json) {
        this.port = port;
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        data.getAsJsonArray("sites").forEach(e -> sites.add(e.getAsJsonObject()));
        data.getAsJsonArray("builders").forEach(e -> builders.add(e.getAsJsonObject()));
        for (JsonObject s : sites) {
            if (s.has("settings_from")) {
                JsonObject merged = site(str(s, "settings_from")).getAsJsonObject("settings").deepCopy();
                merge(merged, s.getAsJsonObject("settings"));
                s.add("settings", merged);
            }
        }
    }

    private static String readDefault() throws IOException {
        try (InputStream in = CmsServer.class.getResourceAsStream("site.json")) {
            if (in != null) return new String(in.readAllBytes(), UTF_8);
        }
        return Files.readString(Path.of("stubs/server/cms/site.json"));
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        pool.shutdownNow();
        http = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's Retrofit base URL, e.g. http://127.0.0.1:8085/api/ ; the builder account's calls are under adminBaseUrl(). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public String adminBaseUrl() {
        return "http://127.0.0.1:" + port() + "/admin/api/";
    }

    // ---- test hooks

    /** The only way an add-on answers paid: a test's own call. Names: language, chat (or customer_support), multisite, consent_form, prevent_screenshot, white_label, or the full settings key. */
    public synchronized void setAddOnPaid(String siteClientId, String addOnName, boolean isPaid) {
        JsonObject site = site(siteClientId);
        if (site == null) throw new IllegalArgumentException("No site " + siteClientId);
        String wanted = addOnName.equals("chat") ? "customer_support" : addOnName;
        String key = path(site.getAsJsonObject("settings"), "billing", "subscription_add_ons").keySet().stream()
                .filter(k -> k.equals(wanted) || k.startsWith(wanted + "_")).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No add-on " + addOnName));
        if (isPaid) paid.add(siteClientId + "/" + key);
        else paid.remove(siteClientId + "/" + key);
        settingsVersion++;
    }

    /** While set, the call (e.g. "GET settings") answers a server error; a test's own call. */
    public synchronized void setFailing(String call, boolean isFailing) {
        if (isFailing) failing.add(call);
        else failing.remove(call);
    }

    /** Client id to client secret of each site. */
    public synchronized Map<String, String> clients() {
        Map<String, String> m = new LinkedHashMap<>();
        sites.forEach(s -> m.put(str(s, "client_id"), str(s, "client_secret")));
        return m;
    }

    public synchronized int likeCount(String clientId, String postId) {
        return likes.getOrDefault(clientId + "/" + postId, Set.of()).size();
    }

    public synchronized List<String> bookmarks(String clientId, String email) {
        return new ArrayList<>(strings(user(site(clientId), email), "bookmarks"));
    }

    /** Signs a builder account in (the token the app's deep link carries); null on a wrong email or password. */
    public synchronized String adminLogin(String email, String password) {
        for (JsonObject b : builders) {
            if (str(b, "email").equalsIgnoreCase(email) && str(b, "password").equals(password)) {
                String token = token();
                adminTokens.put(token, b);
                return token;
            }
        }
        return null;
    }

    /** "METHOD /path?query" of every request so far. */
    public synchronized List<String> requestLog() {
        return new ArrayList<>(requests);
    }

    // ---- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            synchronized (this) {
                requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
                r = route(ex, body);
            }
        } catch (JsonParseException | IllegalStateException | NumberFormatException | ClassCastException e) {
            r = error(400, "Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = error(500, "Server error: " + e);
        }
        ex.getResponseHeaders().add("Content-Type", r.type());
        ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body());
        }
    }

    private Reply route(HttpExchange ex, String body) {
        String m = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        Headers h = ex.getRequestHeaders();
        String host = h.getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + port());
        if (path.startsWith("/media/")) return png(path);
        if (path.startsWith("/pages/")) return webPage(path, q);
        JsonObject in = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        if (path.startsWith("/admin/api/")) return admin(m, decode(path.substring(11)), q, in, bearer(h));
        if (!path.startsWith("/api/")) return error(404, "No such address");
        String p = decode(path.substring(5));
        String call = m + " " + p.replaceAll("/+$", "");
        if (failing.contains(call)) return error(500, "Server error: " + call);
        if (call.equals("GET master-token")) return masterToken(h);

        Session session = sessions.get(bearer(h));
        // Calls made with an access token alone belong to the site that issued it.
        JsonObject site = h.getFirst("AmsMasterToken") == null && session != null ? session.site() : masterTokens.get(h.getFirst("AmsMasterToken"));
        if (site == null) return error(419, "Unauthenticated. Invalid Master token.");
        JsonObject user = session != null && session.site() == site ? session.user() : null;

        switch (call) {
            case "GET settings": return ok(settings(site));
            case "GET get-latest-timestamp":
                return ok(obj("_id", str(site, "client_id"), "init_updated_at", Instant.ofEpochSecond(1714557600L + settingsVersion).toString()));
            case "POST login": return login(site, in);
            case "POST register": return register(site, in);
            case "POST verify-user": {
                boolean known = user(site, str(in, "email_address")) != null;
                return ok(obj("status", known, "message", known ? "Welcome back" : "No account yet for this email"));
            }
            case "POST lost-password": {
                JsonObject u = user(site, str(in, "email_address"));
                if (u == null) return error(404, "No account found for this email address");
                // Only answers in this stub: no mail goes out, although the message names the
                // reset link that the site's server sends.
                return ok(obj("status", true, "message", "We have sent a password reset link to " + str(u, "email_address")));
            }
            case "GET tags": return tags(site, q);
            case "GET categories": return ok(GSON.toJsonTree(each(site, "categories").map(c -> term(site, c, "category")).toList()));
            case "GET pages":
                return ok(GSON.toJsonTree(each(site, "pages").filter(CmsServer::published).map(pg -> item(site, pg, user, "page")).toList()));
            case "GET posts": return ok(postList(site, q, user, false));
            case "GET likes/stats": {
                List<String> ids = Arrays.asList(q.getOrDefault("post_ids", q.getOrDefault("post_id", "")).split(","));
                return ok(likeCounts(site, ids, user));
            }
            default:
        }
        if (m.equals("GET") && (p.startsWith("pages/") || p.startsWith("posts/"))) {
            boolean page = p.startsWith("pages/");
            JsonObject found = find(site, page ? "pages" : "posts", p.substring(6));
            if (found == null || !published(found)) return error(404, "Nothing found with id " + p.substring(6));
            return ok(item(site, found, user, page ? "page" : "post"));
        }

        if (!USER_CALLS.contains(call)) return error(404, "No such call: " + call);
        if (user == null) return error(401, "Please log in to continue");
        switch (call) {
            case "GET bookmarks": return ok(postList(site, q, user, true));
            case "POST bookmarks/add":
            case "PUT bookmarks/remove": return bookmark(site, user, in, m.equals("POST"));
            case "POST likes/stats":
            case "PUT likes/stats":
            case "DELETE likes/stats": return like(site, user, in, m.equals("POST"));
            case "GET user/profile": return ok(profile(user, null));
            case "PUT user/update-profile": return updateProfile(site, user, in);
            case "POST user/change-password": {
                String old = str(in, "old_password"), fresh = str(in, "new_password");
                if (!old.equals(str(user, "password"))) return error(422, "The old password is incorrect");
                if (fresh.length() < 8) return error(422, "The new password must have at least 8 characters");
                if (fresh.equals(old)) return error(422, "The new password must differ from the old one");
                user.addProperty("password", fresh);
                return ok(profile(user, "Your password has been changed"));
            }
            case "POST logout":
                sessions.remove(bearer(h));
                return ok(obj("status", true, "message", "You have been logged out"));
            case "POST user/delete-account":
            case "DELETE user/delete-account":
                site.getAsJsonArray("users").remove(user);
                sessions.values().removeIf(s -> s.user() == user);
                return ok(obj("status", true, "message", "Your account has been deleted"));
            default: return error(404, "No such call: " + call);
        }
    }

    // ---- site calls

    private Reply masterToken(Headers h) {
        JsonObject site = site(h.getFirst("AmsClientID"));
        if (site == null || !str(site, "client_secret").equals(h.getFirst("AmsClientSecret"))) {
            return error(401, "Unknown client id or client secret");
        }
        String token = token();
        masterTokens.put(token, site);
        // The reply gives expires_in 86400, which OAuth 2.0 defines as the token's lifetime in
        // seconds, but this stub keeps the master token in masterTokens until the server stops.
        return ok(obj("access_token", token, "token_type", "Bearer", "expires_in", 86400));
    }

    private JsonObject settings(JsonObject site) {
        JsonObject s = site.getAsJsonObject("settings").deepCopy();
        s.addProperty("_id", str(site, "client_id"));
        JsonObject addOns = path(s, "billing", "subscription_add_ons");
        if (addOns != null) {
            for (Map.Entry<String, JsonElement> a : addOns.entrySet()) {
                boolean on = paid.contains(str(site, "client_id") + "/" + a.getKey());
                if (a.getValue().isJsonObject()) a.getValue().getAsJsonObject().addProperty("status", on ? 1 : 0);
            }
        }
        return s;
    }

    private Reply login(JsonObject site, JsonObject in) {
        JsonObject u = user(site, str(in, "email_address"));
        if (str(in, "login_type").equals("1")) {
            if (str(in, "social_access_token").isEmpty() || str(in, "email_address").isBlank()) return error(401, "Sign-in with Google failed");
            if (u == null) u = addUser(site, in, 1);
        } else if (u == null) {
            return error(404, "No account found for this email address");
        } else if (!str(u, "password").equals(str(in, "password"))) {
            return error(401, "The password is incorrect");
        }
        return ok(newSession(site, u));
    }

    private Reply register(JsonObject site, JsonObject in) {
        String email = str(in, "email_address").trim();
        if (!"1".equals(str(path(site.getAsJsonObject("settings"), "general1", "login_settings"), "user_registration_allowed_bool"))) {
            return error(403, "New accounts can't be made on this site");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(422, "Please enter a valid email address");
        if (str(in, "password").length() < 8) return error(422, "The password must have at least 8 characters");
        if (user(site, email) != null) return error(409, "An account with this email already exists");
        return ok(newSession(site, addUser(site, in, 0)));
    }

    private JsonObject addUser(JsonObject site, JsonObject in, int registerType) {
        JsonArray users = site.getAsJsonArray("users");
        int id = 1;
        for (JsonElement e : users) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        String email = str(in, "email_address").trim();
        JsonObject u = obj("id", id, "first_name", in.has("first_name") ? str(in, "first_name") : email.replaceAll("@.*", ""),
                "last_name", str(in, "last_name"), "email_address", email, "password", str(in, "password"), "register_type", registerType);
        users.add(u);
        return u;
    }

    private JsonObject newSession(JsonObject site, JsonObject user) {
        String token = token();
        sessions.put(token, new Session(site, user));
        // As with master tokens, this access token outlives its expires_in here. It ends only on
        // logout, on deletion of its user's account or when the server stops.
        return obj("token_type", "Bearer", "access_token", token, "expires_in", 86400);
    }

    private JsonObject profile(JsonObject u, String message) {
        return obj("message", message, "user", obj("id", str(u, "id"), "firstName", str(u, "first_name"), "lastName", str(u, "last_name"),
                "email_address", str(u, "email_address"), "registerType", u.get("register_type").getAsInt()));
    }

    private Reply updateProfile(JsonObject site, JsonObject user, JsonObject in) {
        String email = in.has("email_address") ? str(in, "email_address").trim() : str(user, "email_address");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(422, "Please enter a valid email address");
        JsonObject other = user(site, email);
        if (other != null && other != user) return error(409, "Another account uses this email address");
        if (in.has("first_name") && str(in, "first_name").isBlank()) return error(422, "Please fill in your first name");
        for (String k : new String[] {"first_name", "last_name"}) if (in.has(k)) user.addProperty(k, str(in, k).trim());
        user.addProperty("email_address", email);
        return ok(profile(user, "Your profile has been updated"));
    }

    private Reply tags(JsonObject site, Map<String, String> q) {
        String search = q.getOrDefault("search", "").toLowerCase();
        List<JsonObject> found = each(site, "tags").filter(t -> str(t, "name").toLowerCase().contains(search))
                .map(t -> term(site, t, "post_tag")).sorted(Comparator.comparing(t -> str(t, "name"))).toList();
        // The paged call (limit given) decodes an object with tagsList; the plain call decodes a list.
        if (!q.containsKey("limit")) return ok(GSON.toJsonTree(found));
        return ok(obj("tagsList", page(found, q, 100), "tagsCount", found.size()));
    }

    /** A category or tag as the app reads it: count and level computed from the posts and parents. */
    private JsonObject term(JsonObject site, JsonObject t, String taxonomy) {
        JsonObject o = t.deepCopy();
        String list = taxonomy.equals("category") ? "categories" : "tags";
        o.addProperty("count", each(site, "posts").filter(p -> published(p) && strings(p, list).contains(str(t, "id"))).count());
        o.addProperty("taxonomy", taxonomy);
        ids(site, o);
        if (taxonomy.equals("category")) {
            o.addProperty("parent", str(t, "parent"));
            o.addProperty("level", level(site, "categories", t));
            JsonObject image = find(site, "media", str(t, "image"));
            if (image != null) o.add("image", image);
            else o.remove("image");
        }
        return o;
    }

    private JsonObject postList(JsonObject site, Map<String, String> q, JsonObject user, boolean bookmarksOnly) {
        String search = q.getOrDefault("search", "").toLowerCase();
        Set<String> marks = strings(user, "bookmarks");
        List<JsonObject> found = new ArrayList<>(each(site, "posts").filter(p -> published(p) && (!bookmarksOnly || marks.contains(str(p, "id")))
                && (!q.containsKey("author") || q.get("author").equals(str(p, "author")))
                && (search.isEmpty() || searchText(site, p).contains(search)) && matchesFilters(site, p, q)).toList());
        Comparator<JsonObject> byDate = Comparator.comparing(p -> str(p, "createdAt"));
        switch (q.getOrDefault("sorting", "desc")) {
            case "asc" -> found.sort(byDate);
            case "featured" -> found.sort(Comparator.comparing((JsonObject p) -> !bool(p, "featured")).thenComparing(byDate.reversed()));
            default -> found.sort(byDate.reversed());
        }
        JsonArray list = new JsonArray();
        page(found, q, 20).forEach(p -> list.add(item(site, p.getAsJsonObject(), user, "post")));

        JsonArray attributes = new JsonArray();
        attributes.add(attribute("category", "Categories", "", site.getAsJsonArray("categories"), "name"));
        attributes.add(attribute("post_tag", "Tags", "", site.getAsJsonArray("tags"), "name"));
        for (JsonElement a : site.getAsJsonArray("attributes")) {
            JsonObject at = a.getAsJsonObject();
            attributes.add(attribute(str(at, "id"), str(at, "label"), str(at, "icon_name"), at.getAsJsonArray("terms"), "label"));
        }
        return obj("listposts", list, "attributes", attributes, "postCount", found.size());
    }

    /** filter[category] (a post's categories and their parents), filter[post_tag], filter[is_featured], filter[<attribute id>]: comma lists of ids, any one matches. */
    private boolean matchesFilters(JsonObject site, JsonObject p, Map<String, String> q) {
        for (Map.Entry<String, String> f : q.entrySet()) {
            String key = f.getKey();
            if (!key.startsWith("filter[") || !key.endsWith("]")) continue;
            String name = key.substring(7, key.length() - 1);
            List<String> wanted = Arrays.stream(f.getValue().split(",")).map(String::trim).filter(s -> !s.isEmpty()).toList();
            Set<String> has = switch (name) {
                case "category" -> withParents(site, strings(p, "categories"));
                case "post_tag" -> strings(p, "tags");
                case "is_featured" -> Set.of(bool(p, "featured") ? "1" : "0");
                default -> strings(p.getAsJsonObject("attributes"), name);
            };
            if (!wanted.isEmpty() && wanted.stream().noneMatch(has::contains)) return false;
        }
        return true;
    }

    private Set<String> withParents(JsonObject site, Set<String> categories) {
        Set<String> all = new HashSet<>();
        for (String id : categories) {
            for (JsonObject c = find(site, "categories", id); c != null && all.add(str(c, "id")); ) c = find(site, "categories", str(c, "parent"));
        }
        return all;
    }

    /** Title, excerpt, slug, content texts, author, category and tag names, attribute labels and terms, lower case. */
    private String searchText(JsonObject site, JsonObject p) {
        StringBuilder sb = new StringBuilder();
        collectTexts(item(site, p, null, "post"), sb);
        return sb.toString().toLowerCase();
    }

    private static void collectTexts(JsonElement e, StringBuilder sb) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> collectTexts(x, sb));
        else if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            if (SEARCHED.contains(x.getKey()) && x.getValue().isJsonPrimitive()) sb.append(' ').append(x.getValue().getAsString());
            else collectTexts(x.getValue(), sb);
        }
    }

    private static JsonObject attribute(String id, String label, String icon, JsonArray terms, String nameKey) {
        JsonArray values = new JsonArray();
        terms.forEach(t -> values.add(obj("id", str(t.getAsJsonObject(), "id"), "name", str(t.getAsJsonObject(), nameKey))));
        return obj("id", id, "label", label, "icon_name", icon, "values", values);
    }

    /** A post or page in the shape of the app's GetAllPagesResponseList, built from the stored item. */
    private JsonObject item(JsonObject site, JsonObject stored, JsonObject user, String type) {
        JsonObject o = stored.deepCopy();
        for (String k : new String[] {"media", "author", "featured", "attributes"}) o.remove(k);
        ids(site, o);
        o.addProperty("type", type);
        for (String k : new String[] {"updatedAt", "publishedAt"}) if (!o.has(k)) o.addProperty(k, str(stored, "createdAt"));
        if (!o.has("description")) o.addProperty("description", str(stored, "excerpt"));
        o.addProperty("parent", str(stored, "parent"));
        o.addProperty("level", type.equals("page") ? level(site, "pages", stored) : 0);
        JsonObject media = find(site, "media", str(stored, "media"));
        if (media != null) o.addProperty("sourceFile", str(media, "sourceFile"));
        if (media != null) o.add("featuredMedia", media);
        JsonObject author = find(site, "authors", str(stored, "author"));
        if (author != null) {
            o.addProperty("authorUserId", author.get("id").getAsLong());
            o.add("authorData", obj("id", str(author, "id"), "userId", str(author, "id"), "name", str(author, "name"), "profileImage", str(author, "profileImage")));
        }
        JsonArray categories = new JsonArray(), tags = new JsonArray(), attributeIds = new JsonArray(), attributesData = new JsonArray();
        for (String c : strings(stored, "categories")) if (find(site, "categories", c) != null) categories.add(term(site, find(site, "categories", c), "category"));
        for (String t : strings(stored, "tags")) if (find(site, "tags", t) != null) tags.add(term(site, find(site, "tags", t), "post_tag"));
        for (JsonElement a : site.getAsJsonArray("attributes")) {
            JsonObject at = a.getAsJsonObject();
            Set<String> chosen = strings(stored.getAsJsonObject("attributes"), str(at, "id"));
            JsonArray terms = new JsonArray();
            at.getAsJsonArray("terms").forEach(t -> { if (chosen.contains(str(t.getAsJsonObject(), "id"))) terms.add(t.deepCopy()); });
            if (terms.isEmpty()) continue;
            attributeIds.add(str(at, "id"));
            attributesData.add(obj("id", str(at, "id"), "label", str(at, "label"), "attributeIconName", str(at, "icon_name"), "terms", terms));
        }
        o.add("categories", categories);
        o.add("tags", tags);
        o.add("attributes", attributeIds);
        o.add("attributesData", attributesData);
        o.addProperty("isFeatured", bool(stored, "featured"));
        merge(o, ITEM_DEFAULTS);
        o.addProperty("isBookmarked", strings(user, "bookmarks").contains(str(stored, "id")) ? 1 : 0);
        o.addProperty("likes", likes.getOrDefault(str(site, "client_id") + "/" + str(stored, "id"), Set.of()).size());
        return o;
    }

    private Reply bookmark(JsonObject site, JsonObject user, JsonObject in, boolean add) {
        Set<String> ids = strings(in, "post_ids");
        if (ids.isEmpty()) return error(400, "post_ids is required");
        if (!ids.stream().allMatch(id -> find(site, "posts", id) != null)) return error(404, "Unknown post id in " + ids);
        if (!user.has("bookmarks")) user.add("bookmarks", new JsonArray());
        JsonArray marks = user.getAsJsonArray("bookmarks");
        for (String id : ids) {
            if (add && !marks.contains(new JsonPrimitive(id))) marks.add(id);
            if (!add) marks.remove(new JsonPrimitive(id));
        }
        return ok(obj("status", true, "message", add ? "Bookmark saved" : "Bookmark removed", "post_ids", marks));
    }

    private Reply like(JsonObject site, JsonObject user, JsonObject in, boolean add) {
        List<String> ids = new ArrayList<>(strings(in, "post_ids"));
        if (ids.isEmpty()) return error(400, "post_ids is required");
        if (!ids.stream().allMatch(id -> find(site, "posts", id) != null)) return error(404, "Unknown post id in " + ids);
        for (String id : ids) {
            Set<String> who = likes.computeIfAbsent(str(site, "client_id") + "/" + id, k -> new HashSet<>());
            if (add) who.add(str(user, "id"));
            else who.remove(str(user, "id"));
        }
        JsonObject reply = likeCounts(site, ids, user);
        reply.addProperty("message", add ? "Liked" : "Like removed");
        return ok(reply);
    }

    private JsonObject likeCounts(JsonObject site, List<String> ids, JsonObject user) {
        JsonObject counts = new JsonObject(), liked = new JsonObject();
        for (String id : ids) {
            if (id.isBlank()) continue;
            Set<String> who = likes.getOrDefault(str(site, "client_id") + "/" + id, Set.of());
            counts.addProperty(id, who.size());
            liked.addProperty(id, user != null && who.contains(str(user, "id")));
        }
        return obj("status", true, "likes", counts, "liked", liked);
    }

    // ---- builder account (My Apps)

    private Reply admin(String m, String p, Map<String, String> q, JsonObject in, String token) {
        String call = m + " " + p.replaceAll("/+$", "");
        if (call.equals("POST login")) {
            String t = adminLogin(str(in, "email"), str(in, "password"));
            return t == null ? error(401, "Wrong email or password") : ok(obj("token_type", "Bearer", "access_token", t));
        }
        JsonObject builder = adminTokens.get(token);
        if (builder == null) return error(401, "Please sign in again");
        if (call.equals("POST logout")) {
            adminTokens.remove(token);
            return ok(obj("status", true, "message", "Signed out"));
        }
        if (!call.equals("GET apps")) return error(404, "No such call: " + call);
        String search = q.getOrDefault("search", "").toLowerCase();
        List<JsonObject> apps = new ArrayList<>();
        for (JsonObject s : sites) {
            if (str(s, "owner").equalsIgnoreCase(str(builder, "email")) && str(s, "name").toLowerCase().contains(search)) {
                apps.add(obj("appId", s.get("app_id").getAsInt(), "appName", str(s, "name"), "clientId", str(s, "client_id"),
                        "clientSecret", str(s, "client_secret"), "appIcon", "{base}/media/app-icon/" + str(s, "client_id") + ".png", "siteUrl", "{base}/"));
            }
        }
        if (!q.containsKey("skip") && q.containsKey("page")) q.put("skip", String.valueOf((num(q, "page", 1) - 1) * num(q, "limit", 20)));
        return ok(obj("apps", page(apps, q, 20), "total", apps.size()));
    }

    // ---- pages and media

    private Reply webPage(String path, Map<String, String> q) {
        switch (path) {
            case "/pages/terms.html": return html(200, "Terms of use", "<p>Your account keeps your email address, name, password and bookmarks. "
                    + "You can change them or delete your account from the profile screen.</p>");
            case "/pages/about.html": return html(200, "About us", "<p>A small team writing about the places around us.</p><a href='/pages/terms.html'>Terms of use</a>");
            case "/pages/chat.html": {
                String text = q.getOrDefault("text", "").trim();
                if (!text.isEmpty()) {
                    chat.add("You: " + text);
                    chat.add("Support: Thanks for your message, we will answer here soon.");
                }
                StringBuilder sb = new StringBuilder("<div id='messages'>");
                chat.forEach(line -> sb.append("<p>").append(esc(line)).append("</p>"));
                return html(200, "Chat with us", sb + "</div><form method='get' action='/pages/chat.html'>"
                        + "<input name='text' placeholder='Type a message'><button type='submit'>Send</button></form>");
            }
            default: return html(404, "Not found", "<p>There is no page here.</p>");
        }
    }

    private static Reply html(int status, String title, String body) {
        String page = "<!doctype html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
        return new Reply(status, "text/html; charset=utf-8", page.getBytes(UTF_8));
    }

    /** Any image the settings or posts point at: a plain shape in a colour taken from its path. */
    private static Reply png(String path) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.8f)));
        if (path.contains("/icons/") || path.contains("/flags/")) g.fillOval(16, 16, 64, 64);
        else g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    // ---- helpers

    private Reply ok(JsonElement e) {
        return new Reply(200, JSON, GSON.toJson(e).replace("{base}", base).getBytes(UTF_8));
    }

    private static Reply error(int status, String message) {
        return new Reply(status, JSON, GSON.toJson(obj("status", false, "message", message)).getBytes(UTF_8));
    }

    private JsonObject site(String clientId) {
        return sites.stream().filter(s -> str(s, "client_id").equals(clientId)).findFirst().orElse(null);
    }

    private static java.util.stream.Stream<JsonObject> each(JsonObject site, String list) {
        return site.getAsJsonArray(list).asList().stream().map(JsonElement::getAsJsonObject);
    }

    private static boolean published(JsonObject item) {
        return str(item, "status").equals("publish");
    }

    private static JsonObject user(JsonObject site, String email) {
        return site == null ? null : each(site, "users").filter(u -> str(u, "email_address").equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    private static JsonObject find(JsonObject site, String list, String id) {
        return each(site, list).filter(e -> !id.isEmpty() && str(e, "id").equals(id)).findFirst().orElse(null);
    }

    private static int level(JsonObject site, String list, JsonObject x) {
        int n = 0;
        for (JsonObject p = find(site, list, str(x, "parent")); p != null && n < 10; p = find(site, list, str(p, "parent"))) n++;
        return n;
    }

    private static void ids(JsonObject site, JsonObject o) {
        JsonObject s = site.getAsJsonObject("settings");
        o.addProperty("appId", s.get("app_id").getAsInt());
        o.addProperty("userId", s.get("user_id").getAsInt());
        o.addProperty("clientId", s.get("app_id").getAsInt());
    }

    private static <T> JsonArray page(List<T> all, Map<String, String> q, int defaultLimit) {
        int skip = Math.min(num(q, "skip", 0), all.size()), limit = Math.max(1, Math.min(num(q, "limit", defaultLimit), 100));
        return GSON.toJsonTree(all.subList(skip, Math.min(all.size(), skip + limit))).getAsJsonArray();
    }

    private static int num(Map<String, String> q, String key, int fallback) {
        try {
            return Math.max(0, Integer.parseInt(q.getOrDefault(key, "").trim()));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || !o.get(key).isJsonPrimitive() ? "" : o.get(key).getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() && o.get(key).getAsBoolean();
    }

    private static Set<String> strings(JsonObject o, String key) {
        Set<String> set = new LinkedHashSet<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) o.getAsJsonArray(key).forEach(e -> set.add(e.getAsString()));
        return set;
    }

    private static JsonObject path(JsonObject o, String... keys) {
        for (String k : keys) o = o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null;
        return o;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            else into.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    private static String bearer(Headers h) {
        String a = h.getFirst("Authorization");
        return a == null || a.isBlank() ? null : a.trim().substring(a.trim().lastIndexOf(' ') + 1);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) q.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Manual run: java cms.CmsServer [port, default 8085] [data file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        CmsServer server = args.length > 1 ? new CmsServer(port, Path.of(args[1])) : new CmsServer(port);
        server.start();
        System.out.println("Site server stand-in: " + server.baseUrl() + "  (builder account calls: " + server.adminBaseUrl() + ")");
        server.clients().forEach((id, secret) -> System.out.println("  site client id " + id + ", client secret " + secret));
    }
}
