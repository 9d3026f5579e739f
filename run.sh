#!/usr/bin/env bash
# Start command: boots the app under Robolectric (its host here).
# Usage: bash run.sh [activity class]   (default: the launcher activity of the manifest)
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.activity="${1:-}" -DtrimStackTrace=false
