/*
 * Renders a chat history list whose entries carry a type string of text, image or audio, picking
 * one of six row layouts by that type and by whether the entry's user id equals the logged-in
 * user's. getView inflates a row and caches its children in a ViewHolder, then hands text, image
 * and voice entries to their own binders and fills the timestamp and avatar. Tapping a voice row
 * stores the entry, holder and file paths in adapter fields, downloads the clip into the voice
 * directory when it is not already cached, and posts to myHandler, which plays from those same
 * fields. Playback state (isPlaying, animationDrawable, lastview, mediaPlayer) is shared by all
 * rows, so starting one clip stops the one already playing.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatConfig;
import com.easemob.chat.EMChatManager;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;
import com.easemob.util.PathUtil;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.ui.ShowBigImage;
import com.evtanor.yitangty.model.ChatHistoryResult;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.DateUtil;
import com.evtanor.yitangty.utils.SmileUtils;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.CircleImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 环信 聊天适配器
 */
public class HxChatAdapter extends BaseAdapter {
    /**
     * Type strings compared against each entry's getType(); being final and initialised with
     * literals, they are constant expressions, which the string switch in createViewByMessage
     * requires for its case labels.
     */
    private final String TXT = "txt";
    private final String VOICE = "audio";
    private final String IMAGE = "img";
    Context context;
    List<ChatHistoryResult.ResultEntity> chatHistoryList;
    private LayoutInflater inflater;
    /**
     * Row view types returned by getItemViewType; they must stay within 0..5 because
     * getViewTypeCount reports 6.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 3;
    private static final int MESSAGE_TYPE_SENT_VOICE = 4;
    private static final int MESSAGE_TYPE_RECV_VOICE = 5;


    /**
     * 动画
     */
    private AnimationDrawable animationDrawable = null;
    private int clickPoint = -1;

    /**
     * ViewHolder
     */
    private ViewHolder mholder;
    private ChatHistoryResult.ResultEntity mresultEntity;
    private String remoteFilePath;
    private String localFilePath;
    /**
     * Player for the clip being played; playVoice creates a new one for each clip, and the
     * completion listener releases it and sets this field to null.
     */
    private MediaPlayer mediaPlayer;

    public HxChatAdapter(Context context, List<ChatHistoryResult.ResultEntity> chatHistoryList) {
        this.context = context;
        this.chatHistoryList = chatHistoryList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty here; the other methods index the list directly.
        return chatHistoryList == null ? 0 : chatHistoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return chatHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 获得item类型的数量
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    // 按先后顺序，从0开始
    @Override
    public int getItemViewType(int position) {
        // Example: an "img" entry whose user id equals the current user's maps to
        // MESSAGE_TYPE_SENT_IMAGE (2), a received "audio" entry maps to 5, and any other type
        // string yields -1.
        ChatHistoryResult.ResultEntity item = chatHistoryList.get(position);
        return item.getType().equals(TXT) ? (isMeSend(item) ? MESSAGE_TYPE_SENT_TXT : MESSAGE_TYPE_RECV_TXT) :
                item.getType().equals(IMAGE) ? (isMeSend(item) ? MESSAGE_TYPE_SENT_IMAGE : MESSAGE_TYPE_RECV_IMAGE) :
                        item.getType().equals(VOICE) ? (isMeSend(item) ? MESSAGE_TYPE_SENT_VOICE : MESSAGE_TYPE_RECV_VOICE) : -1;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChatHistoryResult.ResultEntity resultEntity = chatHistoryList.get(position);
        ViewHolder vh;
        // ListView passes back only a recycled view of the same view type, so a non-null
        // convertView already has the layout and ViewHolder for this entry's type and sender.
        if (convertView == null) {
            convertView = createViewByMessage(resultEntity, position);
            // Which holder fields are filled depends on the type; fields the layout lacks stay
            // null, and lookup failures are swallowed so the row is still tagged.
            vh = new ViewHolder();
            if (resultEntity.getType().equals(IMAGE)) {
                try {
                    vh.iv = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
                    vh.head_iv = (CircleImageView) convertView.findViewById(R.id.iv_userhead);
                    vh.tv = (TextView) convertView.findViewById(R.id.percentage);
                    vh.tv.setVisibility(View.GONE);
                    vh.pb = (ProgressBar) convertView.findViewById(R.id.progressBar);
                    vh.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                    vh.tv_userId = (TextView) convertView.findViewById(R.id.tv_userid);
                } catch (Exception e) {
                }

            } else if (resultEntity.getType().equals(TXT)) {
                try {
                    if (isMeSend(resultEntity)) {
                        // Only sent text rows have a sending spinner; for received text rows pb
                        // stays null.
                        vh.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                        vh.pb.setVisibility(View.GONE);
                    }
                    vh.head_iv = (CircleImageView) convertView.findViewById(R.id.iv_userhead);
                    vh.tv = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                } catch (Exception e) {
                }
            } else if (resultEntity.getType().equals(VOICE)) {
                try {
                    vh.iv = ((ImageView) convertView.findViewById(R.id.iv_voice));
                    vh.head_iv = (CircleImageView) convertView.findViewById(R.id.iv_userhead);
                    vh.tv = (TextView) convertView.findViewById(R.id.tv_length);
                    vh.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                    vh.pb.setVisibility(View.GONE);
                    vh.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                    vh.tv_userId = (TextView) convertView.findViewById(R.id.tv_userid);
                    vh.iv_read_status = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
                    vh.iv_read_status.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
            // Storing the holder as the tag lets later recycles skip the findViewById lookups.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if (resultEntity.getType().equals(TXT)) {
            handleTextMessage(resultEntity, vh, position);
        } else if (resultEntity.getType().equals(IMAGE)) {
            handleImageMessage(resultEntity, vh, position, convertView);
        } else if (resultEntity.getType().equals(VOICE)) {
            // Sent voice rows are reset to the idle icon, and the animation is restarted only
            // while a clip is playing and this entry has the same secret as the one last tapped,
            // so a recycled row does not keep another row's playing state.
            if (isMeSend(resultEntity)) {//自己说的
                vh.iv.setImageResource(R.drawable.chatto_voice_playing);
                if (!isPlaying) {
                    vh.iv.setImageResource(R.drawable.chatto_voice_playing);
                } else {
                    if (mresultEntity != null) {
                        String secret = resultEntity.getSecret();
                        // The comparison is by secret, not by position; a missing secret
                        // matches only another missing one.
                        if (TextUtils.equals(mresultEntity.getSecret(), secret)) {
                            showAnimation(vh.iv, resultEntity);
                        }
                    }
                }

            } else {
                // Received voice rows always get the idle icon here; their playing animation is
                // not restored on rebind.
                vh.iv.setImageResource(R.drawable.chatfrom_voice_playing);
            }

            // A new click listener is attached on every bind so it refers to this position's entry
            // rather than the one the recycled view showed before.
            handleVoiceMessage(resultEntity, vh, position, convertView);
        }
        final TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
        if (resultEntity.getTimestamp() != null) {
            // The timestamp string is parsed as a long and formatted as month-day hour:minute, so
            // a non-numeric value throws NumberFormatException; a null timestamp uses INVISIBLE,
            // which keeps the row's spacing.
            timestamp.setText(DateUtil.getLong2FormatDate(Long.parseLong(resultEntity.getTimestamp()), "MM-dd HH:mm"));
            timestamp.setVisibility(View.VISIBLE);
        } else {
            timestamp.setVisibility(View.INVISIBLE);
        }
        // Own messages show the logged-in user's photo, received ones the entry's photo; with no
        // current user the avatar view keeps whatever it showed before.
        if (isMeSend(resultEntity)) {
            if (AppContext.currentUser != null) {
                String photo = AppContext.currentUser.getPhoto();
                AppContext.setImage(photo, vh.head_iv, context);
            }
        } else {
            String photo = resultEntity.getPhoto();
            AppContext.setImage(photo, vh.head_iv, context);
        }

        return convertView;
    }

    /**
     * 处理语音消息
     *
     * @param resultEntity
     * @param holder
     * @param position
     * @param convertView
     */
    private void handleVoiceMessage(final ChatHistoryResult.ResultEntity resultEntity,
                                    final ViewHolder holder,
                                    int position,
                                    View convertView) {
        // Shows the raw length value with no unit added.
        holder.tv.setText("" + resultEntity.getLength());
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPoint = resultEntity.hashCode();
                final HttpFileManager httpFileMgr = new HttpFileManager(context,
                        EMChatConfig.getInstance().getStorageUrl());
                // These fields are read back when myHandler handles the message, which is how the
                // click, the download thread and playback share the clip and its row.
                mresultEntity = resultEntity;
                mholder = holder;
                remoteFilePath = resultEntity.getUrl();
                final String secret = resultEntity.getSecret();
                // Headers for the storage download: a bearer token from the chat SDK, the
                // share-secret only when the entry has a non-empty secret, and a binary Accept
                // type.
                final Map<String, String> headers = new HashMap<String, String>();
                String accessToken = EMChatManager.getInstance().getAccessToken();
                headers.put("Authorization", "Bearer " + accessToken);
                if (!TextUtils.isEmpty(secret)) {
                    headers.put("share-secret", secret);
                }
                headers.put("Accept", "application/octet-stream");

                // The local file name is the last URL path segment, e.g. a/b/c.amr becomes <voice
                // dir>/c.amr, and a URL without a slash is used whole; two URLs ending in the same
                // name share one cached file.
                if (remoteFilePath.contains("/")) {
                    localFilePath = PathUtil.getInstance().getVoicePath().getAbsolutePath() + "/"
                            + remoteFilePath.substring(remoteFilePath
                            .lastIndexOf("/") + 1);
                } else {
                    localFilePath = PathUtil.getInstance().getVoicePath().getAbsolutePath() + "/"
                            + remoteFilePath;
                }
                // A cached file skips the download and goes straight through the handler, so
                // playback starts on the handler's thread in both branches.
                if (new File(localFilePath).exists()) {//文件存在 不需要下载
                    //直接播放语音
                    Message message = myHandler.obtainMessage();
                    myHandler.sendMessage(message);
                } else {//文件不存在 下载
                    // The download runs on its own thread and the success callback only posts to
                    // myHandler instead of touching views; onProgress and onError do nothing, so a
                    // failed download starts no playback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            httpFileMgr.downloadFile(remoteFilePath,
                                    localFilePath,
                                    EMChatConfig.getInstance().APPKEY,
                                    headers, new CloudOperationCallback() {

                                        @Override
                                        public void onSuccess(String result) {
                                            //下载成功
                                            Message message = myHandler.obtainMessage();
                                            myHandler.sendMessage(message);
                                        }

                                        @Override
                                        public void onProgress(int progress) {
                                            //下载过程中的回调（progress是百分比）
                                        }

                                        @Override
                                        public void onError(String msg) {
                                            //下载失败，回传错误信息，msg是错误提示
                                        }
                                    });
                        }
                    }).start();
                }
            }
        });
    }

    /**
     * lastview and lastisMesend remember the icon view and direction of the clip last started, so
     * stopPlayVoice can reset that icon even when a different row was tapped.
     */
    private ImageView lastview = null;
    private boolean lastisMesend=false;
    /**
     * Static, so the playing flag is shared by every adapter instance; showAnimation sets it and
     * stopPlayVoice clears it.
     */
    public static boolean isPlaying = false;

    /**
     * Handler bound to the looper of the thread that constructs the adapter; every message,
     * whatever its content, plays localFilePath into the icon of the last tapped holder.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            playVoice(localFilePath, mholder.iv, mresultEntity);
        }
    };

    public void playVoice(String filePath, final ImageView view, final ChatHistoryResult.ResultEntity resultEntity) {
        // A tap while a clip plays stops it first; if the tapped icon view is the one last
        // started, the tap only stops and returns, acting as a toggle.
        if (isPlaying) {
            stopPlayVoice(view, resultEntity,mediaPlayer);
            //点击的是同一个播放按钮 停止后直接返回
            if (lastview!=null){
                if (lastview.hashCode()==view.hashCode()){
                    return;
                }
            }
        }
        // A file that does not exist is skipped silently.
        if (new File(filePath).exists()) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mediaPlayer = new MediaPlayer();
            // Normal audio mode with the speakerphone on and the ring stream, so volume follows
            // the ringer setting.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            try {
                mediaPlayer.setDataSource(filePath);
                // prepare() blocks until the file is ready; any exception during setup or start is
                // caught and printed.
                mediaPlayer.prepare();
                // lastview and lastisMesend are set only after prepare succeeds, so a file that
                // fails to prepare never becomes the toggle target.
                lastview = view;
                lastisMesend=isMeSend(resultEntity);
                mediaPlayer.start();
                showAnimation(view, resultEntity);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The player is released and the field cleared before stopPlayVoice runs,
                        // so stopPlayVoice receives null and does not stop or release it again; it
                        // only resets the icons and clears isPlaying.
                        mediaPlayer.release();
                        mediaPlayer = null;
                        stopPlayVoice(view, resultEntity,mediaPlayer);

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 停止语音动画
     *
     * @param view
     * @param resultEntity
     */

    private void stopPlayVoice(ImageView view, ChatHistoryResult.ResultEntity resultEntity, MediaPlayer mediaPlayer) {
        // 停止动画
        if (animationDrawable != null) {
            // All of this runs only once an animation has been started; otherwise the call leaves
            // icons, the player and isPlaying untouched.
            animationDrawable.stop();
            // Both the passed view and the last started view are reset to the idle icon for their
            // own direction, since they can belong to different rows.
            if (isMeSend(resultEntity)) {
                view.setImageResource(R.drawable.chatto_voice_playing);
            } else {
                view.setImageResource(R.drawable.chatfrom_voice_playing);
            }
            if (lastview!=null){
                if (lastisMesend){
                    lastview.setImageResource(R.drawable.chatto_voice_playing);
                }else {
                    lastview.setImageResource(R.drawable.chatfrom_voice_playing);
                }
            }
            // Stops and releases the player passed in; the mediaPlayer field is not cleared here,
            // and playVoice replaces it with a new player.
            if (mediaPlayer!=null){
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            isPlaying = false;

        }

    }

    // show the voice playing animation
    private void showAnimation(ImageView view, ChatHistoryResult.ResultEntity resultEntity) {
        // Marks playback active, swaps in the animated icon for the message direction and starts
        // it; the cast requires voice_to_icon and voice_from_icon to be animation-list drawables.
        isPlaying = true;
        if (isMeSend(resultEntity)) {
            view.setImageResource(R.drawable.voice_to_icon);
        } else {
            view.setImageResource(R.drawable.voice_from_icon);
        }
        animationDrawable = (AnimationDrawable) view.getDrawable();
        animationDrawable.start();
    }

    /**
     * 初始化图片数据并显示
     *
     * @param resultEntity
     * @param holder
     * @param position
     * @param convertView
     */
    private void handleImageMessage(final ChatHistoryResult.ResultEntity resultEntity,
                                    ViewHolder holder,
                                    int position,
                                    View convertView) {
        // Rows without a thumbnail URL are left as bound; otherwise Picasso loads the thumbnail as
        // a 150x150 centre crop, the progress bar is hidden, and a tap opens ShowBigImage with the
        // entry's secret and full-size URL as extras.
        if (!StringUtils.isEmpty(resultEntity.getThumb())) {
            Picasso.with(context).load(resultEntity.getThumb())
                    .resize(150, 150)
                    .centerCrop()
                    .into(holder.iv);
            holder.iv.setClickable(true);
            holder.pb.setVisibility(View.GONE);
            holder.iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShowBigImage.class);
                    intent.putExtra("secret", resultEntity.getSecret());
                    intent.putExtra("remotepath", resultEntity.getUrl());
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * 处理文字显示
     *
     * @param resultEntity
     * @param holder
     * @param position
     */
    private void handleTextMessage(ChatHistoryResult.ResultEntity resultEntity,
                                   ViewHolder holder,
                                   int position) {
        // Raw text goes through CommonUtils.getTextString and then SmileUtils.getSmiledText;
        // setting it with BufferType.SPANNABLE keeps the spans attached.
        Spannable span = SmileUtils.getSmiledText(context, CommonUtils.getTextString(resultEntity.getMsg()));
        // 设置内容
        holder.tv.setText(span, TextView.BufferType.SPANNABLE);
    }

    public boolean isMeSend(ChatHistoryResult.ResultEntity resultEntity) {
        // Sender test behind every layout and icon choice; it requires AppContext.currentUser and
        // the entry's user id to be non-null.
        return resultEntity.getUserId().equals(AppContext.currentUser.getUserId());
    }

    private View createViewByMessage(ChatHistoryResult.ResultEntity resultEntity, int position) {
        // The inflated layout must match getItemViewType's choice because recycled views are
        // reused by that type; any type other than image or voice gets a text row.
        switch (resultEntity.getType()) {
            // 图片
            case IMAGE:
                return isMeSend(resultEntity) ? inflater.inflate(
                        R.layout.row_sent_picture, null)
                        : inflater.inflate(R.layout.row_received_picture, null);

            case VOICE:// 语音
                return isMeSend(resultEntity) ? inflater.inflate(
                        R.layout.row_sent_voice, null) : inflater.inflate(
                        R.layout.row_received_voice, null);
            default:
                // 文字
                return isMeSend(resultEntity) ? inflater.inflate(
                        R.layout.row_sent_message, null) : inflater.inflate(
                        R.layout.row_received_message, null);
        }
    }


    /**
     * Caches the child views of one row; image, text and voice rows fill different subsets, and
     * fields the layout lacks stay null.
     */
    public class ViewHolder {
        /**
         * 用户头图
         */
        CircleImageView head_iv;

        /**
         * 显示已读回执状态
         */
        TextView tv_ack;
        /**
         * 显示送达回执状态
         */
        TextView tv_delivered;

        /**
         * 图片or视频预览图
         */
        ImageView iv;
        /**
         * 文字内容
         */
        TextView tv;

        TextView tv_userId;
        /**
         * 状态图标
         */
        ImageView staus_iv;
        /**
         * 语音未播放状态
         */
        ImageView iv_read_status;

        /**
         * 进度条
         */
        ProgressBar pb;

        /**
         * 语音时长
         */
        TextView timeLength;
        ImageView playBtn;

        TextView tv_file_name;
        TextView tv_file_size;
        TextView tv_file_download_state;
        LinearLayout ll_container;

        LinearLayout container_status_btn;

        /**
         * 视频大小
         */
        TextView size;
    }

    /**
     * Downloads the image at params[0] over HttpURLConnection and decodes it with BitmapFactory,
     * returning null when the request fails or the data cannot be decoded; onPostExecute adds
     * nothing beyond the superclass.
     */
    class GetImageTask extends AsyncTask<String, Void, Bitmap> {
        InputStream is = null;

        @Override
        protected Bitmap doInBackground(String... params) {
            URL myFileUrl = null;
            Bitmap bm = null;
            InputStream is = null;
            HttpURLConnection conn = null;
            try {
                myFileUrl = new URL(params[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            try {
                conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                is = conn.getInputStream();
                bm = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block closes the stream and disconnects even after an IOException.
                try {
                    if (is != null)
                        is.close();
                    if (conn != null)
                        conn.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return bm;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
        }
    }

}
