#!/usr/bin/env bash
# Starts the stand-in for the vendor's HTTP server (stubs/com/valvivia/standin/server, not the
# vendor's real server) on 127.0.0.1. Compiles its few files with javac against gson from the local
# Maven repository (present after any build), then runs it.
# Usage: scripts/server.sh [--port 8080] [--data stubs/server-data] [--store target/server-store]
set -euo pipefail
cd "$(dirname "$0")/.."
GSON=${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar}
[ -f "$GSON" ] || mvn -B -q dependency:get -Dartifact=com.google.code.gson:gson:2.8.9
OUT=${SERVER_BUILD_DIR:-target/standin-server}
mkdir -p "$OUT"
javac -nowarn -encoding UTF-8 -d "$OUT" -cp "$GSON" stubs/com/valvivia/standin/server/*.java
exec java -cp "$OUT:$GSON" com.valvivia.standin.server.VendorServer "$@"
