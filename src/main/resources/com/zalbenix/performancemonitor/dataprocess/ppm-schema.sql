-- Schema of the performance monitor database (Derby). Applied by PPMDataProcessStart.applySchema
-- when the monitor first connects; statements for objects that already exist are skipped.
-- Column order matters: several INSERTs of the monitor give no column list.

CREATE SCHEMA PPM;

-- raw data posted by the components
CREATE TABLE PPM.TRANSACTIONS (
    TRANSACTION_ID              VARCHAR(255),
    DEPLOYMENT_ID               VARCHAR(255),
    INSERTION_TIMESTAMP         TIMESTAMP,
    DETAIL1                     VARCHAR(1024),
    DETAIL2                     VARCHAR(1024),
    DETAIL3                     VARCHAR(1024),
    DETAIL4                     VARCHAR(1024)
);

CREATE TABLE PPM.EVENTS (
    EVENT_ID                    VARCHAR(36),
    DEPLOYMENT_ID               VARCHAR(255),
    TRANSACTION_ID              VARCHAR(255),
    COMPONENT_ID                VARCHAR(255),
    COMPONENT_TYPE              VARCHAR(20),
    EVENT_TYPE                  VARCHAR(50),
    EVENT_TYPE_ADDITIONAL_INFO  VARCHAR(4000),
    EVENT_TIMESTAMP             BIGINT,
    SEQUENCE_NUMBER             INTEGER,
    COMPONENT_SEQUENCE_NUMBER   INTEGER,
    FILE_OCCURRENCES            INTEGER,
    FILE_TIME                   BIGINT,
    SSO_OCCURRENCES             INTEGER,
    SSO_TIME                    BIGINT,
    INSERTION_TIMESTAMP         TIMESTAMP
);

-- written by the data processing
CREATE TABLE PPM.TRANSACTION_PROCESSED (
    INSERTION_TIMESTAMP             TIMESTAMP,
    DEPLOYMENT_ID                   VARCHAR(255),
    TRANSACTION_ID                  VARCHAR(255),
    TRANSACTION_INSERTION_TIMESTAMP TIMESTAMP,
    TRANSACTION_ROOT_COMPONENT      VARCHAR(20),
    TRANSACTION_LAST_COMPONENT      VARCHAR(20),
    TRANSACTION_START_TIME          BIGINT,
    TRANSACTION_END_TIME            BIGINT,
    TRANSACTION_START_TIME_LOOKUP   TIMESTAMP,
    TRANSACTION_END_TIME_LOOKUP     TIMESTAMP,
    TRANSACTION_DURATION_MS         BIGINT,
    DETAIL1                         VARCHAR(1024),
    DETAIL2                         VARCHAR(1024),
    DETAIL3                         VARCHAR(1024),
    DETAIL4                         VARCHAR(1024),
    TRANSACTION_MAP_YAXIS_VALUE     INTEGER,
    OCB_START                       BIGINT,
    OCB_TO_OCS                      BIGINT,
    OCS_START                       BIGINT,
    OCS_TO_VM                       BIGINT,
    REST_START                      BIGINT,
    REST_TO_GTW                     BIGINT,
    SOAP_START                      BIGINT,
    SOAP_TO_GTW                     BIGINT,
    GTW_START                       BIGINT,
    GTW_TO_VM                       BIGINT,
    VM_START                        BIGINT,
    VM_END                          BIGINT,
    GTW_FROM_VM                     BIGINT,
    GTW_END                         BIGINT,
    SOAP_FROM_GTW                   BIGINT,
    SOAP_END                        BIGINT,
    REST_FROM_GTW                   BIGINT,
    REST_END                        BIGINT,
    OCS_FROM_VM                     BIGINT,
    OCS_END                         BIGINT,
    OCB_FROM_OCS                    BIGINT,
    OCB_END                         BIGINT,
    IS_VALID                        INTEGER,
    ERROR_CODES                     VARCHAR(1024),
    IS_ABANDONED                    INTEGER,
    HAS_BEEN_REPROCESSED            INTEGER
);

CREATE TABLE PPM.TRANSACTION_CONCURRENT_COUNT (
    BUCKET_ID                           VARCHAR(36),
    DEPLOYMENT_ID                       VARCHAR(255),
    INSERTION_TIMESTAMP                 TIMESTAMP,
    BUCKET_SIZE_MS                      BIGINT,
    BUCKET_START_TIME                   BIGINT,
    BUCKET_MID_POINT_TIME               BIGINT,
    BUCKET_END_TIME                     BIGINT,
    BUCKET_START_TIME_LOOKUP            TIMESTAMP,
    BUCKET_MID_POINT_TIME_LOOKUP        TIMESTAMP,
    BUCKET_END_TIME_LOOKUP              TIMESTAMP,
    TOTAL_TRANSACTIONS_COUNT            INTEGER,
    OC_TRANSACTIONS_COUNT               INTEGER,
    GATEWAY_TRANSACTIONS_COUNT          INTEGER,
    REST_TRANSACTIONS_COUNT             INTEGER,
    SOAP_TRANSACTIONS_COUNT             INTEGER,
    MFC_TRANSACTIONS_COUNT              INTEGER,
    GREEN_SCREEN_TRANSACTIONS_COUNT     INTEGER,
    VM_SERVICES_TRANSACTIONS_COUNT      INTEGER,
    VM_INTERACTIVE_TRANSACTIONS_COUNT   INTEGER,
    VM_TRANSACTIONS_COUNT               INTEGER,
    HAS_BEEN_REPROCESSED                INTEGER
);

CREATE TABLE PPM.TRANSACTION_METRICS (
    METRIC_ID                       VARCHAR(36),
    DEPLOYMENT_ID                   VARCHAR(255),
    BUCKET_ID                       VARCHAR(36),
    INSERTION_TIMESTAMP             TIMESTAMP,
    BUCKET_START_TIME               BIGINT,
    BUCKET_END_TIME                 BIGINT,
    BUCKET_MID_POINT_TIME           BIGINT,
    BUCKET_START_TIME_LOOKUP        TIMESTAMP,
    BUCKET_END_TIME_LOOKUP          TIMESTAMP,
    BUCKET_MID_POINT_TIME_LOOKUP    TIMESTAMP,
    METRIC_TYPE                     VARCHAR(50),
    METRIC_TIMING_VALUE_MS          BIGINT,
    HAS_BEEN_REPROCESSED            INTEGER
);

-- high-water marks of the incremental processing
CREATE TABLE PPM.INCREMENTAL_LOAD (
    INCREMENTAL_LOAD_ID     VARCHAR(36),
    DEPLOYMENT_ID           VARCHAR(255),
    INSERTION_TIMESTAMP     TIMESTAMP,
    TABLE_NAME              VARCHAR(128),
    LOAD_FIELD_NAME         VARCHAR(128),
    LOAD_KEY                VARCHAR(2048),
    MAX_FIELD_TIMESTAMP     TIMESTAMP
);

-- APDEX rules, their scores, alerts and fired alert instances
CREATE TABLE PPM.APDEX (
    APDEX_ID                VARCHAR(255),
    DEPLOYMENT_ID           VARCHAR(255),
    ENABLED                 VARCHAR(5),
    ORIGIN                  VARCHAR(20),
    END_POINT_NAME          VARCHAR(1024),
    END_POINT_METHOD        VARCHAR(255),
    SAMPLE_PERIOD           BIGINT,
    ACCEPTABLE_DURATION     BIGINT,
    TOLERABLE_DURATION      BIGINT,
    ACCEPTABLE_ADPEX        REAL
);

CREATE TABLE PPM.APDEX_SCORE (
    APDEX_SCORE_ID          VARCHAR(36),
    DEPLOYMENT_ID           VARCHAR(255),
    APDEX_ID                VARCHAR(255),
    INSERTION_TIMESTAMP     TIMESTAMP,
    START_TIME              BIGINT,
    MID_TIME                BIGINT,
    END_TIME                BIGINT,
    START_TIMESTAMP_LOOKUP  TIMESTAMP,
    MID_TIMESTAMP_LOOKUP    TIMESTAMP,
    END_TIMESTAMP_LOOKUP    TIMESTAMP,
    SAMPLE_PERIOD           BIGINT,
    THRESHOLD               BIGINT,
    TOLERANCE               BIGINT,
    APDEX_TARGET            REAL,
    SATISFIED_COUNT         INTEGER,
    TOLERATING_COUNT        INTEGER,
    UNSATISFIED_COUNT       INTEGER,
    APDEX_ACTUAL            REAL
);

CREATE TABLE PPM.ALERTS (
    ALERT_ID                VARCHAR(36),
    DEPLOYMENT_ID           VARCHAR(255),
    APDEX_ALERT_TYPE        VARCHAR(10),
    APDEX_ALERT_NAME        VARCHAR(255),
    EMAIL_SERVER_ADDRESS    VARCHAR(255),
    EMAIL_SERVER_PORT       INTEGER,
    EMAIL_SERVER_USERNAME   VARCHAR(255),
    EMAIL_SERVER_PASSWORD   VARCHAR(255),
    EMAIL_SEND_FROM         VARCHAR(255),
    EMAIL_SEND_TO           VARCHAR(1024),
    EMAIL_SUBJECT           VARCHAR(1024),
    EMAIL_BODY              VARCHAR(4000),
    URL                     VARCHAR(2048),
    URL_METHOD              VARCHAR(10),
    BACKOFF_PERIOD          BIGINT
);

CREATE TABLE PPM.APDEX_TO_ALERTS (
    APDEX_ID                VARCHAR(255),
    ALERT_ID                VARCHAR(36)
);

CREATE TABLE PPM.ALERT_INSTANCES (
    ALERT_INSTANCE_ID               VARCHAR(36),
    DEPLOYMENT_ID                   VARCHAR(255),
    ALERT_ID_FIRED                  VARCHAR(36),
    ALERT_FIRED_TIME                TIMESTAMP,
    INSERTION_TIMESTAMP             TIMESTAMP,
    APDEX_ID                        VARCHAR(255),
    APDEX_SCORE_ID                  VARCHAR(36),
    SAMPLE_PERIOD_END_TIME          BIGINT,
    SAMPLE_PERIOD_END_TIME_LOOKUP   TIMESTAMP,
    APDEX_TARGET                    REAL,
    APDEX_ACTUAL                    REAL,
    BACKOFF_PERIOD                  BIGINT
);
