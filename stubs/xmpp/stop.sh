#!/bin/bash
# The chat (XMPP) server for the app and its tests: stops the ejabberd that
# stubs/xmpp/start.sh started (same XMPP_WORK_DIR). Same as "start.sh stop".
exec "$(cd "$(dirname "$0")" && pwd)/start.sh" stop
