#!/bin/sh
# Stand-in DRADERA kernel (not the real kernel): started by the gateway's kernel factory
# (config dradera.applicationConnector.gateway.vm.commandPath) with /SESSION: /PORT: /CONFIG:
# arguments. Runs stubkernel.GatewayKernel from the project's compiled classes.
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
JAVA=java
[ -n "$JAVA_HOME" ] && [ -x "$JAVA_HOME/bin/java" ] && JAVA="$JAVA_HOME/bin/java"
exec "$JAVA" -XX:TieredStopAtLevel=1 -cp "$ROOT/target/classes" stubkernel.GatewayKernel "$@"
