#!/usr/bin/env bash
# The start: the API server stand-in on PORT, then the app under Robolectric from its launcher,
# signed in as PHONE with PASSWORD (a new phone makes a new account); the first screen goes to PICTURE.
# Run after a build (mvn -B test): scripts/start.sh PHONE PASSWORD [PICTURE] [PORT]
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${4:-8080}
CP="app/target/test-classes:app/target/classes:$(cat app/target/classpath.txt)"
java -cp "$CP" apiserver.ApiServerKt "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/"$PORT") 2>/dev/null; do sleep 0.2; done
java -Dbreathe.api.url="http://127.0.0.1:$PORT/" -Dbreathe.amap.url="http://127.0.0.1:$PORT/v5/place/" \
  -Dstart.phone="$1" -Dstart.password="$2" -Dstart.picture="${3:-first-screen.png}" \
  -Drobolectric.usePreinstrumentedJars=false -Xverify:none -cp "$CP" org.junit.runner.JUnitCore com.garsatix.breathe.StartApp
