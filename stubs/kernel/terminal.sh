#!/bin/sh
# Stand-in DRADERA kernel, terminal side (not the real kernel): the host the Open Client web
# client logs in to. Arguments: key=value settings, e.g.
#   stubs/kernel/terminal.sh port=5471 session=telnet
# Runs stubkernel.TerminalKernel from the project's compiled classes (mvn compile first).
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
JAVA=java
[ -n "$JAVA_HOME" ] && [ -x "$JAVA_HOME/bin/java" ] && JAVA="$JAVA_HOME/bin/java"
exec "$JAVA" -cp "$ROOT/target/classes" stubkernel.TerminalKernel "$@"
