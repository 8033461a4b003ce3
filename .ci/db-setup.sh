#!/bin/bash
# Builds the databases tg and tgraf of ralvofen.database on this machine's PostgreSQL, from the schemas
# in src/main/resources/sql, and prints the settings that point the library at them.
# Run as root on Debian; safe to run again: it starts the server if needed and rebuilds both databases.
# The password of the user postgres is DB_PASSWORD (default tgtest, the tests' default).
set -euo pipefail
cd "$(dirname "$0")/.."
pass="${DB_PASSWORD:-tgtest}"

if ! command -v pg_lsclusters >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
fi
ver=$(ls /usr/lib/postgresql | sort -n | tail -1)
pg_lsclusters -h | awk -v v="$ver" '$1==v && $2=="main" {f=1} END {exit !f}' || pg_createcluster "$ver" main >/dev/null
pg_lsclusters -h | awk -v v="$ver" '$1==v && $2=="main" && $4=="online" {f=1} END {exit !f}' || pg_ctlcluster "$ver" main start
port=$(pg_lsclusters -h | awk -v v="$ver" '$1==v && $2=="main" {print $3}')

sql() { (cd / && runuser -u postgres -- env PGCLIENTENCODING=UTF8 psql -p "$port" -q -v ON_ERROR_STOP=1 "$@"); }
sql -d postgres -c "ALTER USER postgres PASSWORD '$pass'"
for db in tg tgraf; do
  sql -d postgres -c "SET client_min_messages = warning" -c "DROP DATABASE IF EXISTS $db WITH (FORCE)"
  sql -d postgres -c "CREATE DATABASE $db ENCODING 'UTF8' LC_COLLATE 'C' LC_CTYPE 'C' TEMPLATE template0"
  sql -d "$db" < "src/main/resources/sql/$db.sql"
done

echo "PostgreSQL $ver on localhost:$port; databases tg and tgraf built. Settings (Java system properties):"
for db in tg tgraf; do
  echo "  -D$db.db.url=jdbc:postgresql://localhost:$port/$db -D$db.db.user=postgres -D$db.db.password=$pass"
done
