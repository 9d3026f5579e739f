/*
 * Part of the stand-in for the app's server (see AppServer): the state it keeps per user and the
 * rules that compute each answer from it. Coins are earned by the tasks (the sign-in once a day, with
 * a streak of up to 7 days; the hourly task once a clock hour, 12 times a day; a task it does not
 * know is refused); the cash balance is the coins at RATE coins to one yuan; a withdrawal takes its
 * coins off and is listed; phrases and nicknames are handed out in turn and remembered. Own code.
 */
package app.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

public final class ServerState {

    /** Coins to one yuan; answers give it per hundredth, as the app reads it (times 100). */
    public static final int RATE = 10000;
    static final int SIGN_REWARD = 20;
    static final int HOURLY_REWARD = 10;
    static final int HOURLY_PER_DAY = 12;
    static final double[] WITHDRAW_LEVELS = {0.3, 0.5, 1.0};
    static final String SIGN = "sign";
    static final String HOURLY = "hourly";
    static final long HOUR = 3_600_000L;
    static final long DAY = 24 * HOUR;
    static final String[] IDIOMS = {"一心一意", "三心二意", "四面八方", "五颜六色", "七上八下", "九牛一毛",
            "十全十美", "千方百计", "万无一失", "百发百中", "半途而废", "自言自语"};
    static final String[] NICK_FIRST = {"快乐", "奔跑", "清晨", "追风", "阳光", "安静", "勇敢", "轻快"};
    static final String[] NICK_SECOND = {"小鹿", "行者", "星星", "少年", "云朵", "猎豹", "海鸥", "松鼠"};

    /** One user's state. */
    public static final class User {
        final int id;
        final long created;
        int coins;
        int earnedTotal;
        final Map<Long, Integer> earnedByDay = new HashMap<>();
        long lastSignDay = -1;
        int signStreak;
        int signCount;
        long lastHourly = -1;
        final Map<Long, Integer> hourlyByDay = new HashMap<>();
        int hourlyCount;
        final List<long[]> withdrawals = new ArrayList<>(); // {cents, level id, time}
        int phrasesServed;
        final List<String> nicknames = new ArrayList<>();
        String openId = "";
        String mobile = "";

        User(int id, long created) {
            this.id = id;
            this.created = created;
        }

        public int getCoins() {
            return coins;
        }

        /** Coins earned in ways this stand-in does not model (a starting balance). */
        public synchronized void addCoins(int earned) {
            coins += earned;
            earnedTotal += earned;
        }

        public List<String> getNicknames() {
            return nicknames;
        }

        public int getPhrasesServed() {
            return phrasesServed;
        }
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();

    public synchronized User user(String key) {
        return users.computeIfAbsent(key, k -> new User(users.size() + 1, System.currentTimeMillis()));
    }

    // ---- answers ---------------------------------------------------------------------------

    synchronized Map<String, Object> home(User user, long now) {
        Map<String, Object> level = map("id", levelOf(user), "name", "Lv" + levelOf(user),
                "desc", user.earnedTotal + " coins earned", "url", "");
        Map<String, Object> userInfo = map("ctime", user.created, "intraDayCoinEarnings",
                user.earnedByDay.getOrDefault(day(now), 0), "level", level,
                "isWthdrawed", !user.withdrawals.isEmpty(), "panels", panels(user));
        boolean signed = user.lastSignDay == day(now);
        boolean hourlyDone = user.lastHourly == now / HOUR;
        int hourlyToday = user.hourlyByDay.getOrDefault(day(now), 0);
        Map<String, Object> sign = task(1, "Daily sign-in", SIGN, user, now, signed ? 1 : 0, 1,
                SIGN_REWARD * nextStreak(user, now), signed, user.signCount, signed ? (day(now) + 1) * DAY - now : 0);
        Map<String, Object> hourly = task(2, "Hourly reward", HOURLY, user, now, hourlyToday, HOURLY_PER_DAY,
                HOURLY_REWARD, hourlyDone || hourlyToday >= HOURLY_PER_DAY, user.hourlyCount,
                hourlyDone ? (now / HOUR + 1) * HOUR - now : 0);
        List<Object> groups = new ArrayList<>();
        groups.add(map("id", 1, "tasks", new ArrayList<>(Arrays.asList(sign)), "desc", "sign-in"));
        groups.add(map("id", 2, "tasks", new ArrayList<>(Arrays.asList(hourly)), "desc", "hourly"));
        return map("userInfo", userInfo, "taskInfo", groups);
    }

    synchronized Map<String, Object> account(User user) {
        List<Object> currencies = new ArrayList<>();
        currencies.add(map("type", 1, "total", user.coins, "grandTotal", user.earnedTotal, "useful", user.coins, "frozen", 0));
        currencies.add(map("type", 3, "total", cents(user.coins), "grandTotal", cents(user.earnedTotal),
                "useful", cents(user.coins), "frozen", 0));
        return map("uid", String.valueOf(user.id), "supaNo", "", "nickName",
                name(user), "mobile", user.mobile, "openId", user.openId,
                "upic", "", "isCheat", false, "currencies", currencies);
    }

    /**
     * A login (the login SDK's form): a known session token continues its session, else a new one is
     * handed out; a WeChat sign-in code (type 7) binds WeChat to the account, a phone number is kept.
     * Answers the login record: user id, account name, session token.
     */
    synchronized Map<String, Object> login(User user, Map<String, String> form, String session) {
        String type = form.getOrDefault("type", "");
        String code = form.getOrDefault("code", "");
        if ("7".equals(type) && code.isEmpty()) {
            throw new AppServer.Refused(-5, "no sign-in code");
        }
        if (!code.isEmpty() && "7".equals(type)) {
            user.openId = "wx-" + code;
        }
        if (!form.getOrDefault("phone", "").isEmpty()) {
            user.mobile = form.get("phone");
        }
        String token = session != null && sessions.get(session) == user ? session : java.util.UUID.randomUUID().toString();
        sessions.put(token, user);
        return map("tag", String.valueOf(user.id), "title", name(user), "url", token);
    }

    private static String name(User user) {
        return user.nicknames.isEmpty() ? "user" + user.id : user.nicknames.get(0);
    }

    /**
     * A task done. A task is named by its code, one of those the home answer hands out (SIGN, HOURLY); any other code
     * is refused.
     */
    synchronized Map<String, Object> relationTask(User user, JsonObject content, long now) {
        String code = content.has("codeId") ? content.get("codeId").getAsString() : "";
        if (!SIGN.equals(code) && !HOURLY.equals(code)) {
            throw new AppServer.Refused(-6, "no such task");
        }
        String task = code;
        int reward;
        if (SIGN.equals(task)) {
            if (user.lastSignDay == day(now)) {
                throw new AppServer.Refused(-1, "already signed in today");
            }
            user.signStreak = nextStreak(user, now);
            user.lastSignDay = day(now);
            user.signCount++;
            reward = SIGN_REWARD * user.signStreak;
        } else {
            if (user.lastHourly == now / HOUR) {
                throw new AppServer.Refused(-1, "the hourly task is done this hour");
            }
            int today = user.hourlyByDay.getOrDefault(day(now), 0);
            if (today >= HOURLY_PER_DAY) {
                throw new AppServer.Refused(-2, "no hourly task left today");
            }
            user.lastHourly = now / HOUR;
            user.hourlyByDay.put(day(now), today + 1);
            user.hourlyCount++;
            reward = HOURLY_REWARD;
        }
        user.coins += reward;
        user.earnedTotal += reward;
        user.earnedByDay.merge(day(now), reward, Integer::sum);
        return relationAnswer(task, user, 1, reward);
    }

    // ---- charging stations (the station list of com.pribetix.garlafen, ChargingBean's fields) ----

    private final List<Map<String, Object>> stations = new ArrayList<>();

    {
        addStation("城东充电站", "东风路 12 号", "220", "免费停车 2 小时", "微信、支付宝", "充电费：1.20元|服务费：0.80元");
        addStation("城西快充中心", "西湖大道 8 号", "120", "停车 5 元/小时", "支付宝", "充电费：1.05元|服务费：0.60元");
        addStation("南站公交充电场", "南站路 1 号", "60", "免费", "", "按时段计价");
        addStation("北湖充电桩群", "北湖路 66 号", "180", "停车 3 元/小时", "微信", "充电费：0.95元|服务费：0.70元");
        addStation("科技园超充站", "科技三路 20 号", "360", "免费停车 1 小时", "银联、微信", "充电费：1.35元|服务费：0.85元");
    }

    /** Adds a station; its id is the next number. */
    public synchronized void addStation(String company, String address, String maxOutPower, String parks,
                                        String payTypeDesc, String electricizePrice) {
        stations.add(map("id", String.valueOf(stations.size() + 1), "company", company, "address", address,
                "businessTime", "00:00-24:00", "lat", 30.0, "lng", 120.0, "maxOutPower", maxOutPower, "parks", parks,
                "payTypeDesc", payTypeDesc, "electricizePrice", electricizePrice, "quantity", 10));
    }

    /** The stations whose name or address holds the keyword (all of them for an empty keyword). */
    synchronized List<Object> stations(String keyword) {
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> station : stations) {
            if (((String) station.get("company")).contains(keyword) || ((String) station.get("address")).contains(keyword)) {
                found.add(new LinkedHashMap<>(station));
            }
        }
        return found;
    }

    /** A withdrawal of the given amount at the given level, its coins taken off (the app's own request cannot name one). */
    public synchronized void withdraw(User user, double yuan, int levelId, long now) {
        int coins = (int) Math.round(yuan * RATE);
        user.coins -= coins;
        user.withdrawals.add(new long[]{cents(coins), levelId, now});
    }

    synchronized Map<String, Object> withdrawStatus(User user, long now) {
        return map("panels", panels(user), "status", map("rate", RATE / 100, "withdrawInfo", withdrawInfo(),
                "withdrawn", withdrawnToday(user, now)));
    }

    synchronized Map<String, Object> withdrawals(User user) {
        List<Object> list = new ArrayList<>();
        for (int i = user.withdrawals.size() - 1; i >= 0; i--) {
            long[] w = user.withdrawals.get(i);
            list.add(map("amount", w[0], "state", 1, "createTimestamp", w[2]));
        }
        return map("dataList", list);
    }

    /** The next phrases in turn: the idiom's characters with one blank, the right and one wrong answer. */
    synchronized List<Object> phrases(User user, int count) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int n = user.phrasesServed++;
            String idiom = IDIOMS[n % IDIOMS.length];
            int blank = n % 4;
            String right = idiom.substring(blank, blank + 1);
            String other = IDIOMS[(n + 1) % IDIOMS.length];
            String wrong = other.substring(blank, blank + 1).equals(right) ? other.substring((blank + 1) % 4, (blank + 1) % 4 + 1)
                    : other.substring(blank, blank + 1);
            List<String> question = new ArrayList<>();
            for (char c : idiom.toCharArray()) {
                question.add(String.valueOf(c));
            }
            int rightIndex = n % 2;
            List<String> answers = rightIndex == 0 ? Arrays.asList(right, wrong) : Arrays.asList(wrong, right);
            list.add(map("question", question, "answers", answers, "right_index", rightIndex, "type", 1,
                    "blank_index", Arrays.asList(blank), "itemType", 1));
        }
        return list;
    }

    /** New nicknames for the user, each remembered. */
    synchronized List<Object> nicknames(User user, int count) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int n = user.nicknames.size();
            String name = NICK_FIRST[n % NICK_FIRST.length] + NICK_SECOND[(n / NICK_FIRST.length) % NICK_SECOND.length]
                    + (n / (NICK_FIRST.length * NICK_SECOND.length) + 1);
            user.nicknames.add(name);
            list.add(map("nickName", name, "pic", "avatar/" + (n % 8) + ".png"));
        }
        return list;
    }

    // ---- helpers ---------------------------------------------------------------------------

    private Map<String, Object> task(int id, String title, String name, User user, long now, int count, int total,
                                     int reward, boolean completed, int done, long waitMillis) {
        Map<String, Object> status = map("button", completed ? "done" : "claim", "count", count, "quota", reward,
                "rate", RATE / 100, "leftCount", Math.max(0, total - count), "total", total,
                "tip", "+" + reward + " coins", "completed", completed ? 1 : 0, "done", done, "now_time", now,
                "double_flag", false, "start_hour", String.format("%02d:00", (now / HOUR + 1) % 24),
                "wait_seconds", (int) (waitMillis / 1000), "rewards", map("expire", 0, "type", "coin"),
                "withdrawInfo", withdrawInfo(), "withdrawn", withdrawnToday(user, now));
        return map("icon", "", "id", id, "title", title, "url", "", "open", !completed,
                "desc", "+" + reward + " coins", "taskName", name, "status", status);
    }

    private Map<String, Object> relationAnswer(String task, User user, int type, long value) {
        Map<String, Object> incent = map("total", user.coins, "expire", 0, "incentType", type, "value", value, "status", 1);
        return map("submitTaskCode", task, "promotion", map("incentContents", new ArrayList<>(Arrays.asList(incent))));
    }

    private List<Object> panels(User user) {
        List<Object> panels = new ArrayList<>();
        panels.add(map("name", "coins", "type", 1, "value", String.valueOf(user.coins)));
        panels.add(map("name", "cash", "type", 3, "value", String.format("%.2f", user.coins / (double) RATE)));
        return panels;
    }

    private static Map<String, Object> withdrawInfo() {
        List<Object> daily = new ArrayList<>();
        for (int i = 0; i < WITHDRAW_LEVELS.length; i++) {
            daily.add(map("desc", String.valueOf(WITHDRAW_LEVELS[i]), "level_id", i + 1, "level", (int) Math.round(WITHDRAW_LEVELS[i] * 100)));
        }
        return map("daily", daily);
    }

    private static Map<String, Object> withdrawnToday(User user, long now) {
        Map<String, Object> withdrawn = new LinkedHashMap<>();
        for (long[] w : user.withdrawals) {
            if (w[2] / DAY == day(now)) {
                withdrawn.merge(String.valueOf(w[1]), 1, (a, b) -> (Integer) a + (Integer) b);
            }
        }
        return withdrawn;
    }

    private static int levelOf(User user) {
        return 1 + user.earnedTotal / 1000;
    }

    private int nextStreak(User user, long now) {
        return user.lastSignDay == day(now) - 1 ? user.signStreak % 7 + 1 : user.lastSignDay == day(now) ? user.signStreak : 1;
    }

    private static long cents(int coins) {
        return Math.round(coins * 100.0 / RATE);
    }

    private static long day(long now) {
        return now / DAY;
    }

    private final List<JsonObject> events = new ArrayList<>();

    /**
     * Keeps the events of an upload from the app's analytics queue (its path is a hidden string, so the
     * app posts to the base URL itself); answers how many it took.
     */
    synchronized Map<String, Object> events(JsonObject upload) {
        int taken = 0;
        if (upload.has("events") && upload.get("events").isJsonArray()) {
            for (com.google.gson.JsonElement event : upload.getAsJsonArray("events")) {
                if (event.isJsonObject()) {
                    events.add(event.getAsJsonObject());
                    taken++;
                }
            }
        }
        return map("accepted", taken);
    }

    /** The numbers of the analytics events received, in order. */
    public synchronized List<Integer> eventNumbers() {
        List<Integer> numbers = new ArrayList<>();
        for (JsonObject event : events) {
            numbers.add(event.has("en") ? event.get("en").getAsInt() : 0);
        }
        return numbers;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    // Crash reports sent by the app and files it downloads.
    public final List<JsonObject> crashReports = new ArrayList<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    public synchronized Object addCrashReport(JsonObject report) {
        crashReports.add(report);
        return map("count", crashReports.size());
    }

    public synchronized void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }
}
