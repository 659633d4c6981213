#!/usr/bin/env bash
# Starts the tracking-server stand-in on 127.0.0.1:8082 if it is not running, then starts the app:
# its launcher activity under Robolectric, printing what the screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath
if ! (exec 3<>/dev/tcp/127.0.0.1/8082) 2>/dev/null; then
  nohup java -cp "target/test-classes:$(cat target/test.classpath)" stubs.server.TrackerServer 8082 > target/stand-in.log 2>&1 &
  for i in $(seq 1 20); do (exec 3<>/dev/tcp/127.0.0.1/8082) 2>/dev/null && break; sleep 0.5; done
fi
mvn -q -B surefire:test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
