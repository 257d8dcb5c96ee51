-- Stand-in for the app's backend message routing (the real backend can't be had): every message
-- a client sends (to a peer, to user "0" or to the host) goes to the backend's own account
-- (user "0") instead of its recipient, with the original recipient in
-- <relay xmlns="urn:eduserver:relay"><to>JID</to></relay>. The backend answers and relays.
-- Messages the backend's own session sends, and copies this module sends, pass unchanged.
-- The backend's messages to a user who isn't online are dropped, not kept offline: the backend
-- keeps them itself and the app pulls what it missed after its login.
-- The backend's <contacts xmlns="urn:eduserver:relay"><a>user</a><b>user</b></contacts> to the host puts
-- the two users in each other's roster (as chat partners), for their next login.
-- Also: a session replaced by a new login of the same account and resource is closed with a bare
-- <conflict/> stream error (no <text>), which is what the app's Smack 3.2.1 recognises as
-- "stream:error (conflict)" for its forced-logout notice.
local st = require "util.stanza";
local rostermanager = require "core.rostermanager";

local backend_user = module:get_option_string("eduserver_backend_user", "0");
local backend_jid = backend_user .. "@" .. module.host;

local function relay(event)
	local origin, stanza = event.origin, event.stanza;
	if origin.type ~= "c2s" or origin.username == backend_user then
		return nil;
	end
	local copy = st.clone(stanza);
	copy.attr.to = backend_jid;
	copy.attr.from = origin.full_jid;
	copy:tag("relay", { xmlns = "urn:eduserver:relay" })
		:tag("to"):text(stanza.attr.to or (origin.username .. "@" .. module.host)):up():up();
	module:send(copy);
	return true;
end

local function add_contact(user, contact)
	local roster = rostermanager.load_roster(user, module.host);
	local jid = contact .. "@" .. module.host;
	if not roster[jid] then
		roster[jid] = { subscription = "both", groups = {} };
		rostermanager.save_roster(user, module.host, roster, jid);
	end
end

module:hook("pre-message/host", function(event)
	local contacts = event.stanza:get_child("contacts", "urn:eduserver:relay");
	if contacts and event.origin.type == "c2s" and event.origin.username == backend_user then
		add_contact(contacts:get_child_text("a"), contacts:get_child_text("b"));
		add_contact(contacts:get_child_text("b"), contacts:get_child_text("a"));
		return true;
	end
end, 1);

module:hook("pre-message/bare", relay);
module:hook("pre-message/full", relay);
module:hook("pre-message/host", relay);

module:hook("message/offline/handle", function(event)
	if event.origin and event.origin.username == backend_user and event.origin.host == module.host then
		return true;
	end
end, 1);

module:hook("pre-session-close", function(event)
	local reason = event.reason;
	if type(reason) == "table" and reason.condition == "conflict" then
		event.reason = "conflict";
	end
end);
