#!/usr/bin/env bash
# The README's test command: installs what is needed, starts prosody and the backend replacement, builds and runs
# the tests, then stops the services it started.
set -e
cd "$(dirname "$0")/.."
bash stubs/install.sh
bash stubs/services.sh start
trap 'bash stubs/services.sh stop' EXIT
mvn -B test
