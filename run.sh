#!/usr/bin/env bash
# Start command: starts the app's server stand-in (stubs/app/server) on 127.0.0.1, then boots the app
# under Robolectric (its host here), pointed at that server through its base-URL setting.
# Usage: bash run.sh [activity class]   (default: the launcher activity of the manifest)
set -euo pipefail
cd "$(dirname "$0")"
port=$(sed -n 's:.*<server.port>\([0-9]*\)</server.port>.*:\1:p' pom.xml)
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/server.classpath -Dmdep.includeArtifactIds=gson
java -cp "target/classes:$(cat target/server.classpath)" app.server.AppServer "$port" &
server=$!
trap 'kill $server' EXIT
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.activity="${1:-}" -DtrimStackTrace=false
