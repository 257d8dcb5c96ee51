#!/bin/bash
# Stand-in for the app's servers (they can't be had): starts, stops or reports the local XMPP
# server (Debian's prosody with stubs/prosody.cfg.lua, 127.0.0.1:5222) and the backend
# (stubs.backend.Backend, 127.0.0.1:80). "start" starts what isn't running yet.
#   Usage: stubs/services.sh start|stop|status
#   EDU_RUN       runtime folder (logs, pids, data) [<project>/target/services]
#   BACKEND_CP    class path of the backend [target/test-classes, target/classes and the Maven
#                 test dependencies; compiled with Maven first if missing]
#   BACKEND_PORT  [80];  BACKEND_OPTS  more JVM options (e.g. -Dbackend.imPassword=...)
#   EDU_ADDR      loopback address both servers listen on [127.0.0.1]; for another one, the app's JVM takes
#                 -Djdk.net.hosts.file=<EDU_RUN>/hosts (for Maven: -Dhosts.file=<EDU_RUN>/hosts)
set -u
ROOT=$(cd "$(dirname "$0")/.." && pwd)
RUN=${EDU_RUN:-$ROOT/target/services}
PORT=${BACKEND_PORT:-80}
ADDR=${EDU_ADDR:-127.0.0.1}
export EDU_RUN=$RUN EDU_STUBS=$ROOT/stubs EDU_ADDR=$ADDR

up() { (exec 3<>"/dev/tcp/$ADDR/$1") 2>/dev/null; }
wait_up() { for _ in $(seq 1 "$2"); do up "$1" && return 0; sleep 0.5; done; return 1; }
alive() { [ -f "$RUN/$1.pid" ] && kill -0 "$(cat "$RUN/$1.pid")" 2>/dev/null; }

classpath() {
  if [ -n "${BACKEND_CP:-}" ]; then echo "$BACKEND_CP"; return 0; fi
  (cd "$ROOT" && { [ -f target/test-classes/stubs/backend/Backend.class ] || mvn -q test-compile >&2; } \
    && { [ "$RUN/deps.txt" -nt pom.xml ] || mvn -q dependency:build-classpath -Dmdep.outputFile="$RUN/deps.txt" >&2; }) \
    || return 1
  echo "$ROOT/target/test-classes:$ROOT/target/classes:$(cat "$RUN/deps.txt")"
}

start() {
  mkdir -p "$RUN/prosody/certs" "$RUN/backend"
  sed "s/^127\.0\.0\.1 www/$ADDR www/" "$ROOT/stubs/hosts" > "$RUN/hosts"
  if up 5222; then echo "prosody: running"; else
    (cd "$ROOT" || exit; setsid prosody --config "$ROOT/stubs/prosody.cfg.lua" > "$RUN/prosody.log" 2>&1 < /dev/null &
     echo $! > "$RUN/prosody.pid")
    wait_up 5222 40 || { echo "prosody: did not start, see $RUN/prosody.log"; return 1; }
    echo "prosody: started"
  fi
  if up "$PORT"; then echo "backend: running"; else
    local cp; cp=$(classpath) || { echo "backend: no class path"; return 1; }
    (cd "$ROOT" || exit; setsid java -Djdk.net.hosts.file="$RUN/hosts" -Dbackend.root="$ROOT" -Dbackend.run="$RUN" \
       -Dbackend.port="$PORT" -Dbackend.bind="$ADDR" -Dbackend.imServer="$ADDR" ${BACKEND_OPTS:-} -cp "$cp" stubs.backend.Backend > "$RUN/backend.log" 2>&1 < /dev/null &
     echo $! > "$RUN/backend.pid")
    wait_up "$PORT" 120 || { echo "backend: did not start, see $RUN/backend.log"; return 1; }
    for _ in $(seq 1 40); do grep -q "im: logged in" "$RUN/backend.log" && break; sleep 0.5; done
    echo "backend: started ($(grep -c "im: logged in" "$RUN/backend.log") IM login)"
  fi
}

stop_one() {
  if alive "$1"; then
    local pid; pid=$(cat "$RUN/$1.pid")
    kill "$pid"
    for _ in $(seq 1 20); do kill -0 "$pid" 2>/dev/null || break; sleep 0.5; done
    kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
    echo "$1: stopped"
  else
    echo "$1: not running (or not started by this script)"
  fi
  rm -f "$RUN/$1.pid"
}

status() {
  for s in prosody:5222 backend:$PORT; do
    local name=${s%%:*} port=${s##*:}
    if up "$port"; then echo "$name: running on $ADDR:$port$(alive "$name" && echo ", pid $(cat "$RUN/$name.pid")")"
    else echo "$name: not running"; fi
  done
}

case "${1:-}" in
  start) start ;;
  stop) stop_one backend; stop_one prosody ;;
  status) status ;;
  *) echo "usage: $0 start|stop|status"; exit 2 ;;
esac
