#!/usr/bin/env bash
# Starts the API stand-in and the app under Robolectric; arguments are steps (see README). Extra JVM options: JAVA_OPTS.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q test-compile
exec java -Xmx3g ${JAVA_OPTS:-} -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.solvilin.serversforminecraftpe.LaunchAppKt "$@"
