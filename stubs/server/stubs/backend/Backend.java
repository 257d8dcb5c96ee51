/*
 * Stand-in for the app's backend server (it can't be had): a small HTTP server speaking the app's
 * wire format (see Routes), with a store it computes every answer from (see Store), and an XMPP
 * client that receives every message the app's users send (see Im, and
 * stubs/mod_eduserver_relay.lua). Each area of the app adds its endpoints in a class of its own
 * named in AREAS, which registers its handlers on the routes.
 *
 * Main class: stubs.backend.Backend (run with the test class path; stubs/services.sh does it).
 * System properties (defaults in brackets):
 *   backend.root     project root [current directory]
 *   backend.run      runtime folder [<root>/target/services]; data in <run>/backend, prosody's in <run>/prosody
 *   backend.port     HTTP port [80];   backend.bind   address [127.0.0.1]
 *   backend.seed     data to start from [<root>/stubs/backend-data.json]
 *   backend.strings  the app's strings, which name the paths [<root>/src/main/res/values/strings.xml]
 *   backend.prosodyConfig  [<root>/stubs/prosody.cfg.lua];  backend.imServer [127.0.0.1];  backend.imPort [5222]
 *   backend.imDomain [www.eduserver.example];  backend.imPassword [the app's ImClient.password]
 */
package stubs.backend;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.JsonObject;

public final class Backend {

	/** One class per area, each with a public constructor taking the Backend; missing ones are skipped. */
	private static final String[] AREAS = { "FrameworkRoutes", "MainRoutes", "HomeRoutes", "FinProductsRoutes",
			"OrdersRoutes", "ConversationRoutes", "PersonalCenterRoutes", "PersonalInfoRoutes" };

	public final File root;
	public final File run;
	public final File dataDir;
	public final Routes routes;
	public final Store store;
	public final Im im;

	Backend() throws Exception {
		root = new File(System.getProperty("backend.root", ".")).getCanonicalFile();
		run = new File(System.getProperty("backend.run", new File(root, "target/services").getPath())).getAbsoluteFile();
		dataDir = new File(run, "backend");
		dataDir.mkdirs();
		routes = new Routes(this, new File(property("backend.strings", "src/main/res/values/strings.xml")));
		store = new Store(new File(dataDir, "store.json"), new File(property("backend.seed", "stubs/backend-data.json")));
		im = new Im(this);
	}

	/** A property naming a file, relative to the project root unless absolute. */
	String property(String name, String relativeDefault) {
		String value = System.getProperty(name);
		return value != null ? value : new File(root, relativeDefault).getPath();
	}

	/** Adds a user, handing out the next id, and creates the user's IM account. Returns the id. */
	public long createUser(JsonObject user) {
		long id = store.nextId("userInfoId");
		user.addProperty("userInfoId", id);
		store.table("users").add(user);
		store.save();
		im.ensureAccount(String.valueOf(id));
		return id;
	}

	/** The stored user with this id, or null. */
	public JsonObject user(long userInfoId) {
		return store.find("users", "userInfoId", userInfoId);
	}

	public static void log(String message) {
		System.out.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + message);
	}

	public static void log(String message, Throwable e) {
		StringWriter trace = new StringWriter();
		e.printStackTrace(new PrintWriter(trace));
		log(message + "\n" + trace);
	}

	public static void main(String[] args) throws Exception {
		Backend backend = new Backend();
		for (String area : AREAS) {
			try {
				Class.forName("stubs.backend." + area).getConstructor(Backend.class).newInstance(backend);
				log("area " + area + " registered");
			} catch (ClassNotFoundException e) {
				// this area has no endpoints yet
			}
		}
		for (JsonObject user : backend.store.objects("users")) {
			backend.im.ensureAccount(user.get("userInfoId").getAsString());
		}
		backend.routes.start(Integer.getInteger("backend.port", 80), System.getProperty("backend.bind", "127.0.0.1"));
		backend.im.start();
	}
}
