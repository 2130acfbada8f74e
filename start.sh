#!/usr/bin/env bash
# The program's start (README, "Start"): starts the server stand-in on 127.0.0.1:$PORT (default 18080), then the app
# under Robolectric in a JVM of its own. With no argument it starts the launcher; with an activity's class name (and
# key=value extras) it starts that screen instead, as a later launch of a user who agreed to the privacy policy.
set -eu
cd "$(dirname "$0")"
[ -f target/test-classes/com/dorbetia/live/app/Start.class ] || mvn -B -q test-compile
[ -s target/start-cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/start-cp.txt
cp="target/test-classes:target/classes:$(cat target/start-cp.txt)"
port=${PORT:-18080}
java -cp "$cp" stubserver.StubServer "$port" > target/server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
until grep -q "stub server on" target/server.log; do kill -0 $server || { cat target/server.log; exit 1; }; sleep 0.2; done
opts=(-Dlive.server=http://127.0.0.1:$port/)
if [ $# -gt 0 ]; then opts+=(-Dlive.agreed=true -Dstart.activity="$1" -Dstart.extras="${*:2}"); fi
java -Xmx4g -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.io=ALL-UNNAMED -Djdk.net.hosts.file=stubs/network/hosts "${opts[@]}" -cp "$cp" org.junit.runner.JUnitCore com.dorbetia.live.app.Start
