-- Stand-in for the app's XMPP server set-up (the real one can't be had): Debian's prosody on
-- 127.0.0.1:5222 for the host the app connects to, plain-text auth without TLS, run in the
-- foreground by stubs/services.sh. Runtime files go under $EDU_RUN (services.sh sets it to
-- target/services); the relay module (mod_eduserver_relay.lua) is loaded from $EDU_STUBS.
local run = (ENV_EDU_RUN or "/tmp/eduserver") .. "/prosody"

run_as_root = true
prosody_user = "root"
daemonize = false
pidfile = run .. "/prosody.pid"
data_path = run .. "/data"
plugin_paths = { ENV_EDU_STUBS or "stubs" }
certificates = run .. "/certs" -- kept empty: no TLS is offered

interfaces = { ENV_EDU_ADDR or "127.0.0.1" }
c2s_ports = { 5222 }
authentication = "internal_plain"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
allow_registration = false

log = { info = "*console" }

modules_enabled = {
	"roster"; "saslauth"; "disco"; "private"; "offline"; "ping"; "posix";
	"eduserver_relay";
}
modules_disabled = { "s2s" }

VirtualHost "www.eduserver.example"
