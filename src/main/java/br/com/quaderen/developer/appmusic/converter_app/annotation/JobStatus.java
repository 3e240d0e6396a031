/*
 * Integer codes 0 to 6 for a job's lifecycle states.
 */
package br.com.quaderen.developer.appmusic.converter_app.annotation;

public @interface JobStatus {
    int RUNNING = 0;
    int PENDING = 1;
    int COMPLETED = 2;
    int FAILED = 3;
    int PREPARING = 4;
    int READY = 5;
    int DESTROY = 6;
}
