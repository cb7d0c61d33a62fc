package com.torleno;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports a shake after MIN_DIRECTION_CHANGE strong movements. Each must come within
 * MAX_PAUSE_BETWEEN_DIRECTION_CHANGE ms of the previous one, and all must fall within
 * MAX_TOTAL_DURATION_OF_SHAKE ms of the first.
 */
public class ShakeEventListener implements SensorEventListener 
{
    
    /** Minimum movement force to consider. */
    private static final int MIN_FORCE = 10;
    
    /**
     * Minimum times in a shake gesture that the direction of movement needs to
     * change.
     */
    private static final int MIN_DIRECTION_CHANGE = 4;
    
    /** Maximum pause between movements. */
    private static final int MAX_PAUSE_BETWEEN_DIRECTION_CHANGE = 200;
    
    /** Maximum allowed time for shake gesture. */
    private static final int MAX_TOTAL_DURATION_OF_SHAKE = 400;
    
    /** Time when the gesture started. */
    private long mFirstDirectionChangeTime = 1;
    
    /** Time when the direction last changed. */
    private long mLastDirectionChangeTime;
    
    /** How many movements are considered so far. */
    private int mDirectionChangeCount = 1;

    /** The last x sensor value. */
    private float lastX = 0;
    
    /** The last y sensor value. */
    private float lastY = 0;
    
    /** The last z sensor value. */
    private float lastZ = 0;
    
    /** OnShakeListener that is called when shake is detected. */
    private OnShakeListener mShakeListener;
    
    /**
     * Interface for shake gesture.
     */
    public interface OnShakeListener 
    {
        
        /**
         * Called when shake gesture is detected.
         */
        void onShake();
    }
    
    public void setOnShakeListener(OnShakeListener listener)
    {
        // A listener must be set before a shake completes, because onShake is called with no null
        // check.
        mShakeListener = listener;
    }

    /**
     * Example after a reset: strong readings at 1000, 1100, 1200 and 1300 ms raise the count to 4.
     * The total duration is 300 ms, under 400, so onShake fires once and the state is reset.
     */
    @Override
    public void onSensorChanged(SensorEvent se) 
    {
        // get sensor data
        float x = se.values[SensorManager.DATA_X];
        float y = se.values[SensorManager.DATA_Y];
        float z = se.values[SensorManager.DATA_Z];
        
        // calculate movement
        float totalMovement = Math.abs(x + y + z - lastX - lastY - lastZ);
        
        // Weaker readings are ignored entirely. They neither reset the gesture nor update the
        // stored axis values.
        if (totalMovement > MIN_FORCE) 
        {
            // get time
            long now = System.currentTimeMillis();
            
            // store first movement time
            if (mFirstDirectionChangeTime == 0) 
            {
                mFirstDirectionChangeTime = now;
                mLastDirectionChangeTime = now;
            }
            
            // check if the last movement was not long ago
            long lastChangeWasAgo = now - mLastDirectionChangeTime;
            // On the first strong reading, mLastDirectionChangeTime is still 0, so the gap is the
            // whole clock value and the reading only resets. Counting starts with the next strong
            // reading.
            if (lastChangeWasAgo < MAX_PAUSE_BETWEEN_DIRECTION_CHANGE) 
            {
                // store movement data
                mLastDirectionChangeTime = now;
                mDirectionChangeCount++;
                
                // store last sensor data
                lastX = x;
                lastY = y;
                lastZ = z;
                
                // check how many movements are so far
                if (mDirectionChangeCount >= MIN_DIRECTION_CHANGE) 
                {
                    
                    // check total duration
                    long totalDuration = now - mFirstDirectionChangeTime;
                    if (totalDuration < MAX_TOTAL_DURATION_OF_SHAKE) 
                    {
                    	mShakeListener.onShake();
                        resetShakeParameters();
                    }
                }
                
            } 
            else 
            {
                // A pause of 200 ms or more discards the gesture. The reading that caused the
                // reset does not count toward the next one.
                resetShakeParameters();
            }
        }
        
    }
    
    /**
     * Resets the shake parameters to their default values.
     */
    private void resetShakeParameters() 
    {
        mFirstDirectionChangeTime = 0;
        mDirectionChangeCount = 0;
        mLastDirectionChangeTime = 0;
        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
