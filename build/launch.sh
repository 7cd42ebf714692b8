#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) and opens one Activity:
#   build/launch.sh ACTIVITY [key=value ...] [--click id[,id...]] [--user MEM_ID]
# ACTIVITY: a simple name from the manifest (LeboxYoungActivity, FoundationDialog\$Dummy42) or a
# fully qualified one. key=value pairs become string extras of the Intent. --click clicks the views
# with those ids, one after the other. --user is the guest login saved first (default: guest).
# Builds once with Maven when target/ is missing; after that it runs plain `java`.
set -euo pipefail
cd "$(dirname "$0")/.."
activity=${1:?usage: build/launch.sh ACTIVITY [key=value ...] [--click ids] [--user MEM_ID]}; shift
extras=""; click=""; user=guest
while [ $# -gt 0 ]; do
  case "$1" in
    --click) click=$2; shift 2 ;;
    --user) user=$2; shift 2 ;;
    *) extras="$extras$1;"; shift ;;
  esac
done
if [ ! -f target/test-classpath.txt ] || [ ! -f target/test-classes/com/galrenex/letobox/happy/LaunchMain.class ]; then
  mvn -B -q test-compile >&2
fi
exec java -Drobolectric.usePreinstrumentedJars=false \
  -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote \
  -Dlaunch.activity="$activity" -Dlaunch.extras="$extras" -Dlaunch.click="$click" -Dlaunch.user="$user" \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  org.junit.runner.JUnitCore com.galrenex.letobox.happy.LaunchMain
