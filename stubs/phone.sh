#!/usr/bin/env bash
# The app's start command: brings up prosody and the backend replacement if they aren't running, builds, then runs
# the app in the phone stand-in (Robolectric) reading one command a line from standard input (see README).
# EDU_ADDR/EDU_RUN as for stubs/services.sh: the app resolves its server names by the hosts file services.sh writes.
set -e
cd "$(dirname "$0")/.."
bash stubs/install.sh
bash stubs/services.sh start >&2
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >&2
exec java -XX:TieredStopAtLevel=1 --add-opens java.base/java.io=ALL-UNNAMED -Dfile.encoding=UTF-8 -Dphone.data="$PWD/target/phone" -Djdk.net.hosts.file="${EDU_RUN:-$PWD/target/services}/hosts" -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt):target/aar/monitor/classes.jar" \
  org.junit.runner.JUnitCore stubs.phone.PhoneSession
